package com.vs.appnewsmarket.devicefeatureslist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder of the phone details; handle binds a row, and takes null for the header row.
 */
public abstract class SpecPartCommonViewHolder extends RecyclerView.ViewHolder {

	public SpecPartCommonViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * Holders that can receive the header row must accept a null specPart.
	 */
	public abstract void handle(SpecPart specPart);
}
