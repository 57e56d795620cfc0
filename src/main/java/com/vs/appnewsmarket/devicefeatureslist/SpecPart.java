package com.vs.appnewsmarket.devicefeatureslist;

/**
 * A row of the phone details: a category header, a spec or a review.
 */
public interface SpecPart {

	/**
	 * A row is a section, a review or, when both are false, a spec.
	 */
	boolean isSection();

	boolean isReview();
}
