/*
 * Wraps a DeviceDataAdapter of three spec rows in HeaderRecyclerViewAdapter. It then creates and
 * binds a holder for each position by hand, as RecyclerView would, and records the holder's class
 * and its shown text.
 */
package com.vs.appnewsmarket.devicefeatureslist;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vs.appnewsmarket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions of the phone details' rows through the header adapter, which this version shows
 * without a header or a footer row.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderRecyclerViewAdapterTest {

    @Test
    public void eachPositionGetsItsOwnRowKindAndData() {
        ArrayList<SpecPart> rows = new ArrayList<>(List.of(new SpecPartSection("Display"),
                new SpecPartData("Size", "6.1 inches"), new SpecPartReview("The verdict", "nova-review.php")));
        HeaderRecyclerViewAdapter<SpecPartCommonViewHolder> adapter = new HeaderRecyclerViewAdapter<>(new DeviceDataAdapter(rows));
        // The theme wrapper gives the inflated rows the app theme; the FrameLayout serves only as
        // the parent for inflation.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The count equals the three wrapped rows, with no extra header or footer positions.
        assertEquals(3, adapter.getItemCount());
        List<Class<?>> kinds = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each holder is created from its position's view type and then bound at that same
            // position.
            SpecPartCommonViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            kinds.add(holder.getClass());
            // Each row kind shows its text in a different view. Position 1 reads the value "6.1
            // inches", not its "Size" label.
            texts.add(((TextView) holder.itemView.findViewById(position == 1 ? R.id.TextViewDataValue
                    : position == 0 ? R.id.TextViewDataSection : R.id.TextViewDataReview)).getText().toString());
        }
        assertEquals(List.of(SpecPartSectionViewHolder.class, SpecPartDataViewHolder.class, SpecPartReviewViewHolder.class), kinds);
        assertEquals(List.of("Display", "6.1 inches", "The verdict"), texts);
    }
}
