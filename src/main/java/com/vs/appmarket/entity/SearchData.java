package com.vs.appmarket.entity;

/**
 * Paging data of a search: the page delivered and the number of pages; either may be null.
 */
public class SearchData {

	/**
	 * Boxed Integers, so callers must check for null before unboxing or comparing them.
	 */
	private Integer page;
	private Integer pages;

	public Integer getPage() {
		return this.page;
	}

	public Integer getPages() {
		return this.pages;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setPages(Integer pages) {
		this.pages = pages;
	}

}
