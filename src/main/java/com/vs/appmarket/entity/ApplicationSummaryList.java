/*
 * Holds one page of application summaries together with the SearchData that carries its paging
 * numbers.
 */
package com.vs.appmarket.entity;

import java.util.List;

public class ApplicationSummaryList {

	private List<ApplicationSummary> listApplicationSummary;

	private SearchData searchData;


	/**
	 * Page and page-count getters read through searchData, so they throw NullPointerException
	 * until setSearchData has been called.
	 */
	public Integer getPage() {
		return this.searchData.getPage();
	}
	public Integer getPages() {
		return this.searchData.getPages();
	}
	/**
	 * Needs listApplicationSummary to be set, or it throws NullPointerException.
	 */
	public int size() {
		return this.listApplicationSummary.size();
	}
	public List<ApplicationSummary> getListApplicationSummary() {
		return this.listApplicationSummary;
	}
	public SearchData getSearchData() {
		return this.searchData;
	}
	public void setListApplicationSummary(List<ApplicationSummary> listApplicationSummary) {
		this.listApplicationSummary = listApplicationSummary;
	}
	public void setSearchData(SearchData searchData) {
		this.searchData = searchData;
	}


}
