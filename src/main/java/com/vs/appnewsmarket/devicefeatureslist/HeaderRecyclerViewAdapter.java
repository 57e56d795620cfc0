/*
 * Wraps another adapter and adds an optional header row before its rows and an optional footer row
 * after them, each switched on by a ControlVersion flag. Positions shift by one when the header is
 * on. Wrapped view types are raised by TYPE_ADAPTER_OFFSET so they cannot clash with the header
 * and footer types. The wrapped adapter must implement HeaderRecyclerView for the header to be
 * bound.
 */
package com.vs.appnewsmarket.devicefeatureslist;

import static com.vs.appnewsmarket.util.ControlVersion.isEnableDeviceFooter;
import static com.vs.appnewsmarket.util.ControlVersion.isEnableDeviceHeader;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface HeaderRecyclerView<VH> {
        void onBindHeaderView(final VH viewHolder);
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_ADAPTER_OFFSET = 2;

    private final RecyclerView.Adapter<VH> adapter;

    public HeaderRecyclerViewAdapter(@NonNull RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType - TYPE_ADAPTER_OFFSET);
    }

    /**
     * Footer rows get nothing bound; the header is bound through the wrapped adapter.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isHeader(holder, position)) {
            ((HeaderRecyclerView<VH>)adapter).onBindHeaderView(holder);
        } else if (!isFooter(holder, position)) {
            adapter.onBindViewHolder(holder, position - (isEnableDeviceHeader() ? 1 : 0));
        }
    }

    private boolean isHeader(VH holder, int position) {
        final boolean isEnableDeviceHeader = isEnableDeviceHeader();
        return position == 0 && TYPE_HEADER == holder.getItemViewType() && isEnableDeviceHeader;
    }

    private boolean isFooter(VH holder, int position) {
        final boolean isEnableDeviceFooter = isEnableDeviceFooter();
        // The footer follows the wrapped rows and the header row, when there is one.
        return position == adapter.getItemCount() + (isEnableDeviceHeader() ? 1 : 0) && TYPE_FOOTER == holder.getItemViewType() && isEnableDeviceFooter;
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        if (isEnableDeviceHeader()) {
            ++count;
        }
        if (isEnableDeviceFooter()) {
            ++count;
        }
        return count;
    }

    /**
     * With header and footer on and 5 wrapped rows, position 0 is the header, positions 1 to 5 map
     * to wrapped rows 0 to 4, and position 6 is the footer, matching a count of 7.
     */
    @Override
    public int getItemViewType(int position) {
        boolean isEnableDeviceHeader = isEnableDeviceHeader();
        if (position == 0 && isEnableDeviceHeader) {
            return TYPE_HEADER;
        } else if (position == adapter.getItemCount() + (isEnableDeviceHeader ? 1 : 0) && isEnableDeviceFooter()) {
            return TYPE_FOOTER;
        } else if (Integer.MAX_VALUE - TYPE_ADAPTER_OFFSET <= adapter.getItemCount()) {
            throw new IllegalStateException("HeaderRecyclerViewAdapter offsets your BasicItemType by " + TYPE_ADAPTER_OFFSET + ".");
        }
        // A wrapped section type of 1 becomes 3 here and is lowered back to 1 in
        // onCreateViewHolder.
        return TYPE_ADAPTER_OFFSET + adapter.getItemViewType(position - (isEnableDeviceHeader ? 1 : 0));
    }

}
