/*
 * A read-only holder of one app's details. It has getters only, so its fields are filled by
 * something outside the class, and each getter may return null.
 */
package com.vs.appmarket.entity;

import java.util.List;

/**
 * The details of one app; any field may be null when the server leaves it out.
 */
public class Application {

	private String title;
	private String author;
	private String image;
	private String videoImage;
	private String descr;
	private String whatsnew;
	private String packageName;
	/**
	 * Boxed, so a missing rating stays null; unboxing it into a double would throw.
	 */
	private Double rating;
	/**
	 * Price, downloads, votes and file size are kept as the text received, not as numbers.
	 */
	private String price;
	private String downloads;
	private String votes;
	private String filesize;
	private String category;
	private String updateDate;
	private String website;
	/**
	 * The screenshot addresses; this may be null rather than an empty list.
	 */
	private List<String> listScreens;

	public String getTitle() {
		return this.title;
	}

	public String getAuthor() {
		return this.author;
	}

	public String getImage() {
		return this.image;
	}

	public String getVideoImage() {
		return this.videoImage;
	}

	public String getDescr() {
		return this.descr;
	}

	public String getWhatsnew() {
		return this.whatsnew;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public Double getRating() {
		return this.rating;
	}

	public String getPrice() {
		return this.price;
	}

	public String getDownloads() {
		return this.downloads;
	}

	public String getVotes() {
		return this.votes;
	}

	public String getFilesize() {
		return this.filesize;
	}

	public String getCategory() {
		return this.category;
	}

	public String getUpdateDate() {
		return this.updateDate;
	}

	public String getWebsite() {
		return this.website;
	}

	public List<String> getListScreens() {
		return this.listScreens;
	}

}
