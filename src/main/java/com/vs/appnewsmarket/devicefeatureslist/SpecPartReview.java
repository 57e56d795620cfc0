package com.vs.appnewsmarket.devicefeatureslist;

/**
 * A review row: the review's title, and its link as the subtitle.
 */
public class SpecPartReview extends SpecPartData {

	public SpecPartReview(String title, String subtitle) {
		super(title, subtitle);
	}

	@Override
	public boolean isReview() {
		// isSection stays false, as inherited from SpecPartData.
		return true;
	}
}
