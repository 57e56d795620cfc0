/*
 * Binds a list of SpecPart elements to three row kinds (section, review and data), each with its
 * own layout and view holder. It also implements HeaderRecyclerView, so a
 * HeaderRecyclerViewAdapter can wrap it and bind a header row through it.
 */
package com.vs.appnewsmarket.devicefeatureslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vs.appnewsmarket.R;

import java.util.ArrayList;

public class DeviceDataAdapter extends RecyclerView.Adapter<SpecPartCommonViewHolder> implements HeaderRecyclerViewAdapter.HeaderRecyclerView<SpecPartCommonViewHolder> {

    private static final int TYPE_SECTION = 1;
    private static final int TYPE_DATA = 2;
    private static final int TYPE_REVIEW = 3;

    private final ArrayList<? extends SpecPart> listSpecPart;

    public DeviceDataAdapter(final ArrayList<? extends SpecPart> listSpecPart) {
        this.listSpecPart = listSpecPart;
    }

    /**
     * A part flagged both as section and as review is shown as a section, since that check comes
     * first.
     */
    @Override
    public int getItemViewType(int position) {
        final SpecPart specPart = listSpecPart.get(position);
        if (specPart.isSection()) {
            return TYPE_SECTION;
        } else if(specPart.isReview()){
            return TYPE_REVIEW;
        } else {
            return TYPE_DATA;
        }
    }

    /**
     * Any type other than section or review, unknown ones included, gets the data layout.
     */
    @Override
    public SpecPartCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SECTION) {
            final View v = inflater.inflate(R.layout.page_device_item_features_section, parent, false);
            return new SpecPartSectionViewHolder(v);
        } else if (viewType == TYPE_REVIEW){
            final View v = inflater.inflate(R.layout.page_device_item_features_reviews, parent, false);
            return new SpecPartReviewViewHolder(v);
        } else {
            final View v = inflater.inflate(R.layout.page_device_item_features_data, parent, false);
            return new SpecPartDataViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(SpecPartCommonViewHolder holder, int position) {
        // Each holder subclass casts the part to the kind it displays.
        holder.handle(listSpecPart.get(position));
    }

    @Override
    public int getItemCount() {
        return listSpecPart.size();
    }

    /**
     * The header row has no element in the list, so the holder is handled with null.
     */
    @Override
    public void onBindHeaderView(SpecPartCommonViewHolder holder) {
        holder.handle(null);
    }
}
