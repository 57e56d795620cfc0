/*
 * Turns a list of ApplicationSummary items into RecyclerView rows. onCreateViewHolder inflates the
 * item layout and looks up its views once per holder. onBindViewHolder passes the item at a
 * position to ViewHolder.bind, which fills in the title, the price or an installed note, the icon
 * and up to five rating stars. The constructor's list is kept by reference, so add and
 * getListApplicationSummary work on the same list the caller passed in. A row click is sent to the
 * listener registered through setOnItemClickListener, along with the row's adapter position.
 */
package com.vs.appnewsmarket.applist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vs.appmarket.entity.ApplicationSummary;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.common.OnItemClickListener;
import com.vs.appnewsmarket.common.SetOnItemClickListener;
import com.vs.appnewsmarket.util.ControlAppData;

import java.util.Collection;
import java.util.List;

public class RecyclerAdapterForApps
        extends RecyclerView.Adapter<RecyclerAdapterForApps.ViewHolder>
        implements SetOnItemClickListener {

    /**
     * Used to inflate rows, read string resources and check whether an app is installed.
     */
    final FragmentActivity activity;

    /**
     * Assigned straight from the constructor argument with no copy, so changes made through add
     * are seen by the caller's list too.
     */
    private final List<ApplicationSummary> listApplicationSummary;
    /**
     * Fully transparent, so both rows are reset on every bind rather than keeping a colour from an
     * earlier item.
     */
    protected static final int backgroundColor = Color.TRANSPARENT;

    /**
     * Stays null until setOnItemClickListener is called, and onClick ignores clicks while it is
     * null.
     */
    OnItemClickListener onItemClickListener;

    public RecyclerAdapterForApps(FragmentActivity activity,
                                  List<ApplicationSummary> listApplicationSummary) {
        this.activity = activity;
        this.listApplicationSummary = listApplicationSummary;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int layoutId = R.layout.l_app_item;
        // Passing parent lets the row's layout params resolve, and attachToRoot false leaves
        // attaching the row to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);

        // Each lookup runs once per holder rather than on every bind; a missing id gives null,
        // which bind checks before each use.
        ImageView imageViewIcon =
                view.findViewById(R.id.ImageViewAppFilterIconId);

        ImageView imageViewRating1 =
                view.findViewById(R.id.ImageViewAppFilterRatingIdStar1);
        ImageView imageViewRating2 =
                view.findViewById(R.id.ImageViewAppFilterRatingIdStar2);
        ImageView imageViewRating3 =
                view.findViewById(R.id.ImageViewAppFilterRatingIdStar3);
        ImageView imageViewRating4 =
                view.findViewById(R.id.ImageViewAppFilterRatingIdStar4);
        ImageView imageViewRating5 =
                view.findViewById(R.id.ImageViewAppFilterRatingIdStar5);

        TextView textViewTitle =
                view.findViewById(R.id.TextViewIdAppFilterItemTitle);
        TextView textViewPrice =
                view.findViewById(R.id.TextViewIdAppFilterItemPrice);

        LinearLayout layoutAppFilterRow1 =
                view.findViewById(R.id.LinearLayoutIdAppFilterItemRow1);
        LinearLayout layoutAppFilterRow2 =
                view.findViewById(R.id.LinearLayoutIdAppFilterItemRow2);

        return new ViewHolder(view,
                imageViewIcon, imageViewRating1, imageViewRating2, imageViewRating3,
                imageViewRating4, imageViewRating5, textViewTitle, textViewPrice,
                layoutAppFilterRow1, layoutAppFilterRow2);
    }

    //In onBindViewHolder method we are binding data to the view when data object changes
    @Override
    public void onBindViewHolder(RecyclerAdapterForApps.ViewHolder holder, int position) {
        // RecyclerView supplies a position from 0 to getItemCount() - 1, so the list must not
        // shrink without the view being told.
        ApplicationSummary applicationSummary =
                listApplicationSummary.get(position);
        holder.bind(applicationSummary);
    }

    @Override
    public int getItemCount() {
        return listApplicationSummary.size();
    }

    @SuppressWarnings("unused")
    public void add(Collection<? extends ApplicationSummary> items) {
        // Appends to the shared list in place, so getItemCount and size both grow by the number of
        // items added.
        listApplicationSummary.addAll(items);
    }

    @SuppressWarnings("unused")
    public int size() {
        return listApplicationSummary.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final ImageView imageViewIcon;
        private final ImageView imageViewRating1;
        private final ImageView imageViewRating2;
        private final ImageView imageViewRating3;
        private final ImageView imageViewRating4;
        private final ImageView imageViewRating5;
        private final TextView textViewTitle;
        private final TextView textViewPrice;
        private final LinearLayout layoutAppFilterRow1;
        private final LinearLayout layoutAppFilterRow2;

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // While the holder is not bound to a row this is RecyclerView.NO_POSITION (-1),
                // and that value is passed to the listener unchanged.
                int bindingAdapterPosition = getBindingAdapterPosition();
                onItemClickListener.onItemClick(bindingAdapterPosition);
            }
        }

        public ViewHolder(View view,
                   ImageView imageViewIcon,
                   ImageView imageViewRating1,
                   ImageView imageViewRating2,
                   ImageView imageViewRating3,
                   ImageView imageViewRating4,
                   ImageView imageViewRating5,
                   TextView textViewTitle,
                   TextView textViewPrice,
                   LinearLayout layoutAppFilterRow1,
                   LinearLayout layoutAppFilterRow2) {
            super(view);
            this.imageViewIcon = imageViewIcon;
            this.imageViewRating1 = imageViewRating1;
            this.imageViewRating2 = imageViewRating2;
            this.imageViewRating3 = imageViewRating3;
            this.imageViewRating4 = imageViewRating4;
            this.imageViewRating5 = imageViewRating5;
            this.textViewTitle = textViewTitle;
            this.textViewPrice = textViewPrice;
            this.layoutAppFilterRow1 = layoutAppFilterRow1;
            this.layoutAppFilterRow2 = layoutAppFilterRow2;

            // Makes the whole row the click target, with this holder handling the click.
            itemView.setOnClickListener(this);
        }


        public void bind(ApplicationSummary applicationSummary) {
            // Rows are recycled, so both backgrounds are set again on every bind.
            if (layoutAppFilterRow1 != null) {
                layoutAppFilterRow1.setBackgroundColor(backgroundColor);
            }
            if (layoutAppFilterRow2 != null) {
                layoutAppFilterRow2.setBackgroundColor(backgroundColor);
            }
            String title = applicationSummary.getTitle();
            if (textViewTitle != null) {
                textViewTitle.setText(title);
            }

            if (textViewPrice != null) {
                // An installed app shows the installed text and never its price.
                if (isInstalled(applicationSummary)) {
                    String price = activity.getString(R.string.app_is_installed);
                    textViewPrice.setText(price);
                } else {
                    String price = applicationSummary.getPrice();
                    // Only the exact string "Free" is replaced by the localized resource; any
                    // other price is shown as returned.
                    if ("Free".equals(price)) {
                        String priceStr = activity.getString(R.string.app_price_free);
                        textViewPrice.setText(priceStr);
                    } else {
                        textViewPrice.setText(price);
                    }
                }
            }

            if (imageViewIcon != null) {
                String image = applicationSummary.getImage();
                setImageViewIcon(imageViewIcon, image);
            }

            // Stars are changed only when all five views exist; otherwise they stay as the layout
            // left them.
            if (imageViewRating1 != null && imageViewRating2 != null && imageViewRating3 != null &&
                    imageViewRating4 != null && imageViewRating5 != null) {
                String ratings = applicationSummary.getRatings();
                setImageViewRating(imageViewRating1, imageViewRating2, imageViewRating3,
                        imageViewRating4, imageViewRating5, ratings, activity);
            }
        }
    }

    static void setImageViewRating(ImageView imageViewRating1,
                                   ImageView imageViewRating2,
                                   ImageView imageViewRating3,
                                   ImageView imageViewRating4,
                                   ImageView imageViewRating5,
                                   String ratings,
                                   Context context) {
        // A null rating, like an empty one below, hides all five stars and shows none.
        if (ratings == null) {
            hideRating(imageViewRating1, imageViewRating2, imageViewRating3, imageViewRating4, imageViewRating5);
            return;
        }
        if (ratings.isEmpty()) {
            hideRating(imageViewRating1, imageViewRating2, imageViewRating3, imageViewRating4, imageViewRating5);
            return;
        }
        // Hiding all stars first stops a recycled row from keeping extra stars, for example five
        // stars from an earlier item when this one rates 3.
        hideRating(imageViewRating1, imageViewRating2, imageViewRating3, imageViewRating4, imageViewRating5);
        // Star 1 is always shown for a non-empty rating, and each later star needs a larger count;
        // for no = 3, stars 2 and 3 show because 1 < 3 and 2 < 3, and stars 4 and 5 stay hidden.
        int no = toNo(ratings, context);
        imageViewRating1.setVisibility(View.VISIBLE);
        if (1 < no) imageViewRating2.setVisibility(View.VISIBLE);
        if (2 < no) imageViewRating3.setVisibility(View.VISIBLE);
        if (3 < no) imageViewRating4.setVisibility(View.VISIBLE);
        if (4 < no) imageViewRating5.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the localized star texts from highest to lowest and returns at the first one
     * contained in ratings, so a text holding both the star5 and star2 strings counts as 5; with
     * no match it falls back to 1.
     */
    private static int toNo(String ratings, Context context) {
        if (ratings.contains(context.getString(R.string.star5))) {
            return 5;
        }
        if (ratings.contains(context.getString(R.string.star4))) {
            return 4;
        }
        if (ratings.contains(context.getString(R.string.star3))) {
            return 3;
        }
        if (ratings.contains(context.getString(R.string.star2))) {
            return 2;
        }
        return 1;
    }

    private static void hideRating(ImageView imageViewRating1,
                                   ImageView imageViewRating2,
                                   ImageView imageViewRating3,
                                   ImageView imageViewRating4,
                                   ImageView imageViewRating5) {
        // INVISIBLE rather than GONE keeps each star's space, so the row layout does not shift.
        imageViewRating1.setVisibility(View.INVISIBLE);
        imageViewRating2.setVisibility(View.INVISIBLE);
        imageViewRating3.setVisibility(View.INVISIBLE);
        imageViewRating4.setVisibility(View.INVISIBLE);
        imageViewRating5.setVisibility(View.INVISIBLE);
    }

    static void setImageViewIcon(ImageView imageViewIcon,
                                 String image) {
        // A null, empty or "0" image hides the icon and loads nothing.
        if (image == null) {
            imageViewIcon.setVisibility(View.INVISIBLE);
            return;
        }
        if (image.isEmpty()) {
            imageViewIcon.setVisibility(View.INVISIBLE);
            return;
        }
        if ("0".equals(image)) {
            imageViewIcon.setVisibility(View.INVISIBLE);
            return;
        }
        final String previewIconSize = "=w70";
        final String basicIconSize = "=w300";
        // Replaces every "=w300" in the URL with "=w70", so "x=w300" becomes "x=w70"; a URL
        // without that text is loaded unchanged.
        final String previewImage = image.replace(basicIconSize, previewIconSize);
        imageViewIcon.setVisibility(View.VISIBLE);
        // Picasso loads the image asynchronously into the view through its shared instance.
        Picasso.get().load(previewImage).into(imageViewIcon);
    }

    protected boolean isInstalled(ApplicationSummary applicationSummary) {
        String packageName = applicationSummary.getPackageName();
        // Checks the summary's package name through ControlAppData, using the activity as context.
        return ControlAppData.isAppInstalled(packageName, activity);
    }

    public List<ApplicationSummary> getListApplicationSummary() {
        // Returns the live list that the adapter uses, not a copy.
        return listApplicationSummary;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener, and passing null stops clicks from being forwarded.
        this.onItemClickListener = onItemClickListener;
    }
}
