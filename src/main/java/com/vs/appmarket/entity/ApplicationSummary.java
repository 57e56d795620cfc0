package com.vs.appmarket.entity;

import java.io.Serializable;

/**
 * One app of a list; Serializable, as it travels in bundles to the detail screen.
 */
public class ApplicationSummary implements Serializable {

	/**
	 * Changing serialVersionUID makes instances serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String price;
	private String image;
	/**
	 * Kept as a String here, unlike the Double rating of Application.
	 */
	private String ratings;
	private String packageName;

	public String getId() {
		return this.id;
	}

	public String getTitle() {
		return this.title;
	}

	public String getPrice() {
		return this.price;
	}

	public String getImage() {
		return this.image;
	}

	public String getRatings() {
		return this.ratings;
	}

	public String getPackageName() {
		return this.packageName;
	}

}
