/*
 * A page of phone summaries whose paging calls pass through to the SearchData. The list and the
 * SearchData must both be set first, since getPage, getPages and size dereference them without a
 * null check.
 */
package com.vs.appmarket.entity;

import java.util.List;

/**
 * One page of phone summaries plus the paging data.
 */
public class PhoneSummaryList {

	private List<PhoneSummary> listPhoneSummary;

	private SearchData searchData;

	public Integer getPage() {
		return this.searchData.getPage();
	}
	public Integer getPages() {
		return this.searchData.getPages();
	}
	public int size() {
		return this.listPhoneSummary.size();
	}
	public List<PhoneSummary> getListPhoneSummary() {
		return this.listPhoneSummary;
	}
	public SearchData getSearchData() {
		return this.searchData;
	}
	public void setListPhoneSummary(List<PhoneSummary> listPhoneSummary) {
		this.listPhoneSummary = listPhoneSummary;
	}
	public void setSearchData(SearchData searchData) {
		this.searchData = searchData;
	}

}
