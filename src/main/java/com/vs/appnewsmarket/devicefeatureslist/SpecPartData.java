package com.vs.appnewsmarket.devicefeatureslist;

/**
 * A spec row: its group as the title and its value as the subtitle.
 */
public class SpecPartData implements SpecPart {

	private final String title;
	private final String subtitle;

	public SpecPartData(String title, String subtitle) {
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
		// Neither a section nor a review; SpecPartReview overrides only isReview.
		return false;
	}

	@Override
	public boolean isReview() {
		return false;
	}
}
