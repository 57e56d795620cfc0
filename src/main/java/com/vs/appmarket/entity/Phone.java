package com.vs.appmarket.entity;

import java.util.List;

/**
 * The details of one phone: its specs and its reviews.
 */
public class Phone {

	/**
	 * Both lists stay null when absent, and there are no setters.
	 */
	private List<PhoneSpec> listPhoneSpec;
	private List<PhoneReview> listPhoneReview;

	public List<PhoneSpec> getListPhoneSpec() {
		return this.listPhoneSpec;
	}

	public List<PhoneReview> getListPhoneReview() {
		return this.listPhoneReview;
	}

}
