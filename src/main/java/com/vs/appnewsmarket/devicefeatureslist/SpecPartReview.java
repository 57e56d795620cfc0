package com.vs.appnewsmarket.devicefeatureslist;

/**
 * A review row: the review's title, and its link as the subtitle.
 */
public class SpecPartReview implements SpecPart {

	private final String title;
	private final String subtitle;

	public SpecPartReview(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	@Override
	public boolean isReview() {
		return true;
	}
}
