/*
 * Binds a spec or review row to its two text views, title and value, and shows both empty when
 * given no row.
 */
package com.vs.appnewsmarket.devicefeatureslist;

import android.view.View;
import android.widget.TextView;

import com.vs.appnewsmarket.R;

class SpecPartDataViewHolder extends SpecPartCommonViewHolder {

	private final TextView titleTextView;
	private final TextView valueTextView;

	public SpecPartDataViewHolder(View itemView) {
		super(itemView);
		titleTextView = itemView.findViewById(R.id.TextViewDataTitle);
		valueTextView = itemView.findViewById(R.id.TextViewDataValue);
	}

	/**
	 * The header row, which has no SpecPart, shows empty.
	 */
	@Override
	public void handle(final SpecPart specPart) {
		// A null casts without error; any SpecPart that is not a SpecPartData, such as a section,
		// throws ClassCastException.
		final SpecPartData specPartData = (SpecPartData) specPart;
		titleTextView.setText(specPartData != null ? specPartData.getTitle() : "");
		valueTextView.setText(specPartData != null ? specPartData.getSubtitle() : "");
	}
}
