/*
 * Shows an app's screenshots in a RecyclerView, one row per image URL. Each image is loaded with
 * Picasso and labelled with a "number / total" counter. Views are looked up once when a row is
 * inflated and kept in the ViewHolder, so binding a recycled row only swaps the image and the
 * counter text.
 */
package com.vs.appnewsmarket.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.vs.appnewsmarket.R;

import java.util.ArrayList;
import java.util.Locale;

public class RecyclerAdapterForAppScreens extends RecyclerView.Adapter<RecyclerAdapterForAppScreens.ViewHolder> {

    /**
     * Read by the inner ViewHolder for the total shown in each counter.
     */
    final ArrayList<String> listScreens;
    private final FragmentActivity activity;

    public RecyclerAdapterForAppScreens(FragmentActivity activity, ArrayList<String> listScreens) {
        this.activity = activity;
        this.listScreens = listScreens;
    }

    @NonNull
    @Override
    public RecyclerAdapterForAppScreens.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.l_app_screen, parent, false);

        ImageView imageView = v.findViewById(R.id.ImageViewAppScreenImage);
        TextView textViewImageNumber = v.findViewById(R.id.TextViewImageNumber);
        return new ViewHolder(v, imageView, textViewImageNumber);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(listScreens.get(position), position);
    }


    @Override
    public int getItemCount() {
        return listScreens.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView imageView;
        private final TextView textViewImageNumber;

        ViewHolder(View v, ImageView imageView, TextView textViewImageNumber){
            super(v);
            this.imageView = imageView;
            this.textViewImageNumber = textViewImageNumber;
        }

        void bind(String imageUrl, int position){

            // Picasso fetches and sets the image asynchronously, so the row can appear before its
            // image does.
            Picasso.get()
                    .load(imageUrl)
                    .into(imageView);

            int size = listScreens.size();
            // The counter is 1-based while position is 0-based; for example, position 0 of 5 URLs
            // reads "1 / 5". The default locale decides how the digits are written.
            String imageNumberText = String.format(Locale.getDefault(), "%d / %d", position+1, size);


            textViewImageNumber.setText(imageNumberText);

        }

        @Override
        public void onClick(View v) {

        }

    }

}
