/*
 * Shows a review row: the review title as text, and a tap on it opens, in ActivityHtmlPage under
 * the same title, a page built from the review's subtitle.
 */
package com.vs.appnewsmarket.devicefeatureslist;

import android.view.View;
import android.widget.TextView;

import com.vs.appnewsmarket.ActivityHtmlPage;
import com.vs.appnewsmarket.R;

class SpecPartReviewViewHolder extends SpecPartCommonViewHolder {

	private final TextView titleTextView;

	private static class OpenReviewClickListener implements View.OnClickListener{

		private final SpecPartReview specPartReview;
		private final String title;

		OpenReviewClickListener(final SpecPartReview specPartReview, final String title) {
			this.specPartReview = specPartReview;
			this.title = title;
		}

		@Override
		public void onClick(View v) {
			// The subtitle is appended to a fixed site address, so it must be a path relative to
			// that site.
			final String link = "http://www.gsmarena.com/" + specPartReview.getSubtitle();
			ActivityHtmlPage.openLink(v.getContext(), link, title);
		}
	}

	public SpecPartReviewViewHolder(View itemView) {
		super(itemView);
		titleTextView = itemView.findViewById(R.id.TextViewDataReview);
	}

	@Override
	public void handle(final SpecPart specPart) {
		// The adapter creates this holder only for parts flagged as reviews, which is what this
		// cast relies on.
		final SpecPartReview specPartReview = (SpecPartReview)specPart;
		if (titleTextView != null) {
			final String title = specPartReview.getTitle();
			titleTextView.setText(title);
			titleTextView.setOnClickListener(new OpenReviewClickListener(specPartReview, title));
		}
	}
}
