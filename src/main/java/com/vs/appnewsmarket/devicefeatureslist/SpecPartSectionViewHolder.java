/*
 * Binds a category header row by setting its title text.
 */
package com.vs.appnewsmarket.devicefeatureslist;

import android.view.View;
import android.widget.TextView;

import com.vs.appnewsmarket.R;

class SpecPartSectionViewHolder extends SpecPartCommonViewHolder {

	private final TextView titleTextView;

	public SpecPartSectionViewHolder(View itemView) {
		super(itemView);
		titleTextView = itemView.findViewById(R.id.TextViewDataSection);
	}

	@Override
	public void handle(final SpecPart specPart) {
		// Needs a non-null SpecPartSection; unlike the data holder, a null here throws.
		final SpecPartSection specPartSection = (SpecPartSection) specPart;
		titleTextView.setText(specPartSection.getTitle());
	}
}
