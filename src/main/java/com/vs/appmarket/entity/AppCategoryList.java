/*
 * Holds the list of categories with their app counts; the setter replaces the list as a whole.
 */
package com.vs.appmarket.entity;

import java.util.List;

/**
 * The categories with their app counts.
 */
public class AppCategoryList {

	private List<AppCategory> listCategory;

	public List<AppCategory> getListCategory() {
		return this.listCategory;
	}

	public void setListCategory(List<AppCategory> listCategory) {
		this.listCategory = listCategory;
	}

}
