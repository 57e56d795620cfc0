/*
 * Displays a list of News items in a RecyclerView. Each row is inflated from l_news_item, its
 * title, date and source text views are filled from the model, and its image is loaded by Picasso
 * from the model's image URL. The adapter keeps the list it was given rather than a copy, so add,
 * getListNewsList and the RecyclerView all work on the same list. A click on a row passes the
 * row's adapter position to the listener registered through setOnItemClickListener, if one is set.
 * The static image helper is also reachable from other screens through setImageViewIconInNews.
 */
package com.vs.appnewsmarket.newslist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vs.appmarket.entity.News;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.common.OnItemClickListener;
import com.vs.appnewsmarket.common.SetOnItemClickListener;
import com.vs.appnewsmarket.util.ControlLibsAndAds;

import java.util.Collection;
import java.util.List;

public class RecyclerAdapterForNews extends RecyclerView.Adapter<RecyclerAdapterForNews.ViewHolder> implements SetOnItemClickListener {
    private final List<News> listNews;
    /**
     * Package-private and read by each ViewHolder only when a click happens, so a listener set
     * after rows were bound still takes effect. While it is null, clicks are ignored.
     */
    OnItemClickListener onItemClickListener;
    final FragmentActivity activity;


    public RecyclerAdapterForNews(FragmentActivity activity, List<News> listNews) {
        this.activity = activity;
        this.listNews = listNews;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageViewIcon;
        private final TextView textViewTitle;
        private final TextView textViewDate;
        private final TextView textViewSource;

        /**
         * The child views are found once in onCreateViewHolder and passed in here, so bind doesn't
         * search the layout again for every row. Any of them may be null if the layout lacks that
         * id.
         */
        public ViewHolder(View itemView, ImageView icon, TextView title, TextView date, TextView source) {
            super(itemView);
            this.imageViewIcon = icon;
            this.textViewTitle = title;
            this.textViewDate = date;
            this.textViewSource = source;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // The position is read when the click happens rather than stored at bind time, so
                // a row that moved reports its current index. During removal it can be
                // RecyclerView.NO_POSITION (-1), and the listener receives that value as is.
                int position = getBindingAdapterPosition();
                onItemClickListener.onItemClick(position);
            }
        }

        /**
         * Each null text view is skipped on its own, so a layout without, say, a date view still
         * shows the other fields.
         */
        public void bind(News model) {
            String title = model.getTitle();
            if (textViewTitle != null) {
                textViewTitle.setText(title);
            }
            String date = model.getDate();
            if (textViewDate != null) {
                textViewDate.setText(date);
            }
            String source = model.getSource();
            if (textViewSource != null) {
                textViewSource.setText(source);
            }

            String imageUrl = model.getImage();
            setImageViewIcon(imageViewIcon, imageUrl, activity);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.l_news_item, parent, false);

        ImageView icon = view.findViewById(R.id.ImageViewIdNewsItemTitle);
        TextView title = view.findViewById(R.id.TextViewIdNewsItemTitle);
        TextView date = view.findViewById(R.id.TextViewIdNewsItemDate);
        TextView source = view.findViewById(R.id.TextViewIdNewsItemSource);

        return new ViewHolder(view, icon, title, date, source);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        News model = listNews.get(position);
        holder.bind(model);
    }

    @Override
    public int getItemCount() {
        return listNews.size();
    }

    /**
     * Appends without any notify call, so the caller must notify the adapter afterwards for the
     * new rows to appear.
     */
    public void add(Collection<? extends News> list) {
        listNews.addAll(list);
    }

    public int size() {
        return listNews.size();
    }

    /**
     * A null or empty URL hides the icon as INVISIBLE, which keeps its space so row heights stay
     * even. A non-empty URL sets it VISIBLE again, which is needed because a recycled holder may
     * have been hidden for an earlier item. Runtime exceptions from Picasso are logged and not
     * thrown.
     */
    static void setImageViewIcon(ImageView imageViewIcon, String imageUrl, Activity activity) {
        if (imageViewIcon == null) {
            return;
        }
        if (imageUrl == null) {
            imageViewIcon.setVisibility(View.INVISIBLE);
            return;
        }
        if (imageUrl.isEmpty()) {
            imageViewIcon.setVisibility(View.INVISIBLE);
            return;
        }
        imageViewIcon.setVisibility(View.VISIBLE);
        try {
            Picasso.get().load(imageUrl).into(imageViewIcon);
        } catch (RuntimeException e) {
            ControlLibsAndAds.logException(e, activity);
        }
    }

    public static void setImageViewIconInNews(Activity activity, ImageView imageViewIcon, String imageUrl) {
        setImageViewIcon(imageViewIcon, imageUrl, activity);
    }

    public List<News> getListNewsList() {
        return listNews;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
