/*
 * A header row that carries only a title; isSection is true and isReview is false, which tells it
 * apart from data rows.
 */
package com.vs.appnewsmarket.devicefeatureslist;

/**
 * The header row of a spec category.
 */
public class SpecPartSection implements SpecPart {

	private final String title;

	public SpecPartSection(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean isSection() {
		return true;
	}

	@Override
	public boolean isReview() {
		return false;
	}
}
