/*
 * A serializable news item read through getters. Only the id can be set afterwards; the other
 * fields come filled from outside.
 */
package com.vs.appmarket.entity;

import java.io.Serializable;

/**
 * One news item; Serializable, as it travels in bundles to the news reader.
 */
public class News implements Serializable {

	/**
	 * Keeps bundled instances readable as long as the field layout stays the same.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private String title;
	private String date;
	private String source;
	private String image;
	private String text;
	private String link2;

	public Long getId() {
		return this.id;
	}

	public String getTitle() {
		return this.title;
	}

	public String getDate() {
		return this.date;
	}

	public String getSource() {
		return this.source;
	}

	public String getImage() {
		return this.image;
	}

	public String getText() {
		return this.text;
	}

	public String getLink2() {
		return this.link2;
	}

	/**
	 * The one setter, so the id can be assigned after the item was built.
	 */
	public void setId(Long id) {
		this.id = id;
	}

}
