package com.vs.appmarket.entity;

/**
 * A review of a phone: its title and its link.
 */
public class PhoneReview {

	/**
	 * Both fields stay null when absent, and there are no setters.
	 */
	private String title;
	private String link;

	public String getTitle() {
		return this.title;
	}

	public String getLink() {
		return this.link;
	}

}
