package com.vs.appmarket.entity;

/**
 * One spec of a phone: its category (as Display), its group (as Size) and its value.
 */
public class PhoneSpec {

	/**
	 * Each field may be null when absent, and there are no setters.
	 */
	private String category;
	private String group;
	private String value;

	public String getCategory() {
		return this.category;
	}

	public String getGroup() {
		return this.group;
	}

	public String getValue() {
		return this.value;
	}

}
