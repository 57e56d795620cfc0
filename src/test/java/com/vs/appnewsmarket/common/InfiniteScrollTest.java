/*
 * Tests ImplInfiniteScrollListenerRecycler on a real RecyclerView with a fixed size, and on the
 * listeners that FragmentAppsAll builds. The requested list records every page that the code asks
 * for, both from the anonymous listener and from RecordingList. The adapter reads itemCount, and
 * relayout changes it and lays the list out again. Every onScrolled call passes zero deltas, so
 * only the item counts steer the listener.
 */
package com.vs.appnewsmarket.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vs.appnewsmarket.fragments.FragmentAppsAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The paging bounds of the infinite scroll: when the listener asks for a page, and when the list's
 * guards refuse it.
 */
@RunWith(RobolectricTestRunner.class)
public class InfiniteScrollTest {

    /**
     * Holds the pages asked for, in order. JUnit makes a new instance for each test method, so
     * each test starts with an empty list.
     */
    private final List<Integer> requested = new ArrayList<>();
    /**
     * The adapter's getItemCount returns this field, so setting it and notifying the adapter
     * changes the list's size.
     */
    private int itemCount;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            // Fixed 100 px rows are what make four rows fill the 400 px list.
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    };

    /**
     * A list 400 px high in one column of 100 px rows: four rows on screen.
     */
    private RecyclerView listOf(int items) {
        itemCount = items;
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 1));
        list.setAdapter(adapter);
        relayout(list, items);
        return list;
    }

    private void relayout(RecyclerView list, int items) {
        itemCount = items;
        // The adapter is notified before the measure and layout passes, so the new count is used
        // in the next layout.
        adapter.notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Layout runs after measure at exact bounds, so the layout manager knows which rows are
        // visible when onScrolled queries it.
        list.layout(0, 0, 100, 400);
    }

    private ImplInfiniteScrollListenerRecycler listener() {
        return new ImplInfiniteScrollListenerRecycler() {
            @Override
            protected void loadMore(int nextPage) {
                requested.add(nextPage);
            }
        };
    }

    @Test
    public void theNextPageIsAskedOnceWhenItemsArriveNearTheEndAndNotWhileItLoads() {
        ImplInfiniteScrollListenerRecycler listener = listener();
        RecyclerView list = listOf(0);
        // An empty list asks for no page.
        listener.onScrolled(list, 0, 0);
        assertEquals(List.of(), requested);
        relayout(list, 10);
        // Two scroll calls with 10 items give only one request, for page 2. The listener stays
        // loading until the count changes, and its current page is still 1.
        listener.onScrolled(list, 0, 0);
        listener.onScrolled(list, 0, 0);
        assertEquals(List.of(2), requested);
        assertEquals(1, listener.getCurrentPage());
        // Raising the count from 10 to 18 ends the load of page 2, and the next scroll asks for
        // page 3.
        relayout(list, 18);
        listener.onScrolled(list, 0, 0);
        assertEquals("14 items beyond the screen are within the 15 of the buffer", List.of(2, 3), requested);
        relayout(list, 30);
        // At 30 items the rise ends the load of page 3, so the current page becomes 3, but no new
        // page is requested.
        listener.onScrolled(list, 0, 0);
        assertEquals("26 items beyond the screen are more than the 15 of the buffer", List.of(2, 3), requested);
        assertEquals(3, listener.getCurrentPage());
        relayout(list, 0);
        // Dropping the count to 0 leaves the listener loading. The later rise to 10 then starts
        // again from the first page and asks for page 2 once more.
        listener.onScrolled(list, 0, 0);
        assertTrue(listener.isLoading());
        relayout(list, 10);
        listener.onScrolled(list, 0, 0);
        assertEquals("a cleared list starts again from its first page", List.of(2, 3, 2), requested);
    }

    /**
     * An apps list whose page loads are only recorded.
     */
    private class RecordingList extends FragmentAppsAll {
        /**
         * The cap that getMaxNumberOfItems reports to the fragment.
         */
        private final int maxItems;

        RecordingList(int maxItems) {
            this.maxItems = maxItems;
        }

        @Override
        public void loadMoreItems(int nextPage) {
            requested.add(nextPage);
        }

        @Override
        public int getMaxNumberOfItems() {
            return maxItems;
        }
    }

    @Test
    public void theListAsksNoPagePastTheLastOrPastItsItemCap() {
        FragmentAppsAll fragment = new RecordingList(50_000);
        // The list session holds the page count that the server gave; here it is 2.
        fragment.getListSession().setPages(2);
        ImplInfiniteScrollListenerRecycler listener = (ImplInfiniteScrollListenerRecycler) fragment.createInfiniteScrollListener();
        // Page 2 is within the 2 pages and is passed on; page 3 is past the last page and is
        // dropped.
        listener.loadMore(2);
        listener.loadMore(3);
        fragment.getListSession().setPages(null);
        // With the page count cleared there is no known bound, so page 4 passes.
        listener.loadMore(4);
        assertEquals(List.of(2, 4), requested);
        ((ImplInfiniteScrollListenerRecycler) new RecordingList(0).createInfiniteScrollListener()).loadMore(1);
        // A cap of 0 items refuses even page 1, so nothing is added.
        assertEquals(List.of(2, 4), requested);
    }

    @Test
    public void aRestoredListenerKeepsItsStateAndTheSavedPageCount() {
        CommonListSession session = new ImplCommonListSession();
        // The saved session knows of 3 pages.
        session.setPages(3);
        ImplInfiniteScrollListenerRecycler restored = (ImplInfiniteScrollListenerRecycler)
                new RecordingList(50_000).getInfiniteScrollListener(session, 15, 2, 6, false);
        // The restored listener returns the current page 2 and the item count 6 that it was given.
        assertEquals(2, restored.getCurrentPage());
        assertEquals(6, restored.getItemCount());
        restored.loadMore(3);
        restored.loadMore(4);
        // With 3 saved pages, page 3 is asked for and page 4 is refused.
        assertEquals(List.of(3), requested);
    }
}
