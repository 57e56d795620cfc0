package com.vs.appnewsmarket.deviceslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vs.appmarket.entity.PhoneSummary;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.common.OnItemClickListener;
import com.vs.appnewsmarket.common.SetOnItemClickListener;

import java.util.Collection;
import java.util.List;

/**
 * Adapter over a caller-supplied list of phone summaries; the list is held by reference, so
 * changes made through add() or getListPhoneSummaryList() show up directly in getItemCount() and
 * binding.
 */
public class RecyclerAdapterForDevices extends RecyclerView.Adapter<RecyclerAdapterForDevices.ViewHolder> implements SetOnItemClickListener {
    /**
     * Will be call when user clicks an item
     */
    OnItemClickListener onItemClickListener;

    private final List<PhoneSummary> listPhoneSummary;


    private final FragmentActivity activity;

    /**
     * Constructor for the class
     *
     * @param activity The calling activity
     * @param listPhoneSummary phones to be displayed
     */
    public RecyclerAdapterForDevices(FragmentActivity activity, List<PhoneSummary> listPhoneSummary) {
        this.activity = activity;
        // The list is stored without copying, so the caller and this adapter share one list; it
        // must be modifiable for add() to work.
        this.listPhoneSummary = listPhoneSummary;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Creates the device item view
        View view = layoutInflater.inflate(R.layout.l_device_item, parent, false);
        // The icon and title views are looked up once here and kept in the holder, so bind() does
        // no lookups when rows are recycled.
        ImageView imageViewIcon = view.findViewById(R.id.ImageViewIdDevicesItemTitle);
        // Gets the controls
        TextView textViewTitle = view.findViewById(R.id.TextViewIdDevicesItemTitle);
        return new ViewHolder(view, imageViewIcon, textViewTitle);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Position must be within 0..size()-1 of the current list, so the list must not shrink
        // without notifying the adapter.
        viewHolder.bind(listPhoneSummary.get(position));
    }

    @Override
    public int getItemCount() {
        return listPhoneSummary.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageViewIcon;
        private final TextView textViewTitle;

        /**
         * Constructor for the class
         *
         * @param itemView the view for this ViewHolder
         * @param imageViewIcon icon on left
         * @param textViewTitle title of the item
         */
        public ViewHolder(View itemView, ImageView imageViewIcon, TextView textViewTitle) {
            super(itemView);
            this.imageViewIcon = imageViewIcon;
            this.textViewTitle = textViewTitle;
            // The whole row is the click target; clicks go to onClick below.
            itemView.setOnClickListener(this);
        }

        /**
         * Passes the click to the listener
         */
        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (onItemClickListener != null) {
                // Calls the handler
                int position = getBindingAdapterPosition();
                // getBindingAdapterPosition() returns RecyclerView.NO_POSITION (-1) if the row is
                // being removed or rebound, and that value is passed on unchanged.
                onItemClickListener.onItemClick(position);
            }

        }

        /**
         * Sets the fields for the control
         *
         * @param item item to display
         */
        public void bind(PhoneSummary item) {
            // Sets the name
            String title = item.getName();
            // A missing title view is tolerated so a layout without it still binds.
            if (textViewTitle != null) {
                textViewTitle.setText(title);
            }
            String image = item.getImage();
            setImageViewIcon(imageViewIcon, image);
        }
    }

    public void add(Collection<? extends PhoneSummary> items) {
        // Only appends to the list; the adapter is not notified here, so the caller must call a
        // notify method for the rows to appear.
        listPhoneSummary.addAll(items);
    }

    public int size() {
        return listPhoneSummary.size();
    }
    /**
     * Sets the image for the icon
     *
     * @param imageViewIcon view to set the image
     * @param image url of the image
     */
    static void setImageViewIcon(ImageView imageViewIcon, String image) {
        // Null and empty URLs both hide the icon while keeping its space (INVISIBLE, not GONE).
        if (image == null) {
            imageViewIcon.setVisibility(View.INVISIBLE);
            return;
        }
        if (image.isEmpty()) {
            imageViewIcon.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is set back explicitly because a recycled view may still be hidden from an
        // earlier item.
        imageViewIcon.setVisibility(View.VISIBLE);
        Picasso.get().load(image).into(imageViewIcon);
    }

    /**
     * Returns the phone summaries
     *
     * @return the phone summaries
     */
    public List<PhoneSummary> getListPhoneSummaryList() {
        // The live list itself is returned, so edits through it change what the adapter shows.
        return listPhoneSummary;
    }

    /**
     * Sets which method gets called when a item is clicked
     *
     * @param onItemClickListener the OnItemClickListener
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
