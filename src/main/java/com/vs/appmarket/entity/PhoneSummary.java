package com.vs.appmarket.entity;

import java.io.Serializable;

/**
 * One phone of a list; Serializable, as it travels in bundles to the detail screen.
 */
public class PhoneSummary implements Serializable {

	/**
	 * Changing serialVersionUID makes instances serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A boxed Long, so it may be null.
	 */
	private Long id;
	private String name;
	private String image;

	public Long getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getImage() {
		return this.image;
	}

}
