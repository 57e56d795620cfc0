/*
 * Lists app categories in a RecyclerView, showing each category's display label and its number of
 * apps, and reports a tapped category to an optional listener. Categories passed to add are merged
 * into the held list, which is then re-sorted by app count so the largest categories come first.
 * Click handling reads the category back from the same list by the holder's current adapter
 * position, so the list order and the bound rows have to stay in step.
 */
package com.vs.appnewsmarket.appcategories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vs.appmarket.entity.AppCategory;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.util.ControlAppData;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class RecyclerAdapterForCategories extends RecyclerView.Adapter<RecyclerAdapterForCategories.ViewHolder> {

    final FragmentActivity activity;
    /**
     * Held by reference and sorted in place; getListAppCategory returns this same list object.
     */
    final List<AppCategory> listAppCategory;
    final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {

        /**
         * Called with the category at the tapped row's current position.
         */
        void onItemClick(AppCategory appCategory);

    }

    public RecyclerAdapterForCategories(FragmentActivity activity, List<AppCategory> listAppCategory, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.listAppCategory = listAppCategory;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.l_app_category_item, parent, false);
        TextView textViewTitle = v.findViewById(R.id.TextViewIdAppCategoryItemTitle);
        TextView textViewCount = v.findViewById(R.id.TextViewIdAppCategoryItemCount);
        return new ViewHolder(v, textViewTitle, textViewCount);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(listAppCategory.get(position));
    }

    @Override
    public int getItemCount() {
        return listAppCategory.size();
    }

    public void add(Collection<? extends AppCategory> collection) {
        // The whole list is re-sorted after appending, so existing categories can move to new
        // positions, not only the added ones.
        listAppCategory.addAll(collection);
        sortCategories();
    }

    private void sortCategories() {
        if (listAppCategory != null) {
            Comparator<AppCategory> appCategoryComparator = new AppCategoryComparator();
            listAppCategory.sort(appCategoryComparator);
        }
    }

    public int size() {
        return listAppCategory.size();
    }

    public List<AppCategory> getListAppCategory() {
        return listAppCategory;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView textViewTitle;
        private final TextView textViewCount;

        public ViewHolder(View itemView, TextView textViewTitle, TextView textViewCount) {
            super(itemView);

            this.textViewTitle = textViewTitle;
            this.textViewCount = textViewCount;

            // Set a listener to the View object
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Without a listener, taps are ignored.
            if (onItemClickListener != null) {
                int position = getBindingAdapterPosition();
                // NO_POSITION means the row is no longer bound to an adapter item, for instance
                // while it is being removed, so the tap is dropped instead of indexing the list.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                AppCategory appCategory = listAppCategory.get(position);
                onItemClickListener.onItemClick(appCategory);
            }

        }

        public void bind(AppCategory appCategory) {

            // The stored name is turned into a display label by ControlAppData.getCategoryLabel.
            String label = ControlAppData.getCategoryLabel(appCategory.getName(), activity);
            textViewTitle.setText(label);

            // When the count is null the count view is emptied, so a recycled holder shows no
            // other category's count.
            Long noOfApps = appCategory.getNoOfApps();
            if (noOfApps != null) {
                // The count is formatted into the no_of_apps string resource.
                String noOfAppsText = activity.getString(R.string.no_of_apps, noOfApps);
                textViewCount.setText(noOfAppsText);
            } else {
                textViewCount.setText("");
            }
        }
    }


    // Sorts categories by number of apps, descending; those without a count come last
    static class AppCategoryComparator implements Comparator<AppCategory>, Serializable {

        @Override
        public int compare(AppCategory obj1, AppCategory obj2) {
            // Compares the counts only; for example, counts 5, null and 12 sort as 12, 5, null.
            return Comparator.nullsLast(Comparator.<Long>reverseOrder()).compare(obj1.getNoOfApps(), obj2.getNoOfApps());
        }

    }

}
