package com.vs.appmarket.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of news plus the paging data; the list starts empty, so a failed parse gives an empty
 * NewsList.
 */
public class NewsList {

	/**
	 * Starts empty, not null, so size() works before any list is set; setListNews(null) loses
	 * that.
	 */
	private List<News> listNews = new ArrayList<>();

	/**
	 * Null until set; both page getters then throw.
	 */
	private SearchData searchData;

	/**
	 * Both page getters read through searchData and throw if it was never set.
	 */
	public Integer getPage() {
		return this.searchData.getPage();
	}
	public Integer getPages() {
		return this.searchData.getPages();
	}
	public int size() {
		return this.listNews.size();
	}
	public List<News> getListNews() {
		return this.listNews;
	}
	public SearchData getSearchData() {
		return this.searchData;
	}
	public void setListNews(List<News> listNews) {
		this.listNews = listNews;
	}
	public void setSearchData(SearchData searchData) {
		this.searchData = searchData;
	}

}
