package com.vs.appnewsmarket.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for a GridLayoutManager that asks for the next page when the last loaded item
 * comes within bufferItemCount of the first visible one.
 */
public abstract class ImplInfiniteScrollListenerRecycler extends InfiniteScrollListenerRecycler {

    private static final long serialVersionUID = 4449824892978503411L;


    private final int bufferItemCount; // prefetch
    private int currentPage;
    private int itemCount; // items loaded
    private boolean isLoading = true; // current state of loading


    ImplInfiniteScrollListenerRecycler() {
        // Default prefetch distance of 15 items.
        this.bufferItemCount = ControlConfig.NUMBER_OF_APPS_AT_END_TO_LOAD_MORE;
        // useful filter onscroll during restore list
        this.isLoading = true;
    }

    /**
     * use during state restore
     */
    ImplInfiniteScrollListenerRecycler(final int bufferItemCount, final int currentPage,
                                       final int itemCount, final boolean isLoading) {
        this.bufferItemCount = bufferItemCount;
        this.currentPage = currentPage;
        this.itemCount = itemCount;
        this.isLoading = isLoading;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }


    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // Update current visible item count and current visible window offset
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) view.getLayoutManager();
        if (gridLayoutManager != null) {
            final int totalCount = gridLayoutManager.getItemCount();
            final int visibleItemCount = gridLayoutManager.getChildCount();
            final int firstItem = gridLayoutManager.findFirstVisibleItemPosition();
            // The adapter shrank, for example after clearList; an empty list goes back to waiting
            // for data, whose first page is page 1 again.
            if (totalCount < this.itemCount) { //totalItemCount
                this.itemCount = totalCount;
                if (totalCount == 0) {
                    this.isLoading = true;
                    currentPage = 0;
                }
            }
            // A load has finished once the adapter holds more items than before. For example,
            // going from 0 to 20 items moves the page from 0 to 1.
            if (isLoading && (totalCount > this.itemCount)) { //new data was added to the list
                isLoading = false;
                this.itemCount = totalCount; // update
                currentPage++; //update
            }
            // visibleItemCount is the number of visible children. With 20 items, 8
            // visible and the first visible at 0, 20 - 8 <= 0 + 15 holds, so page 2 is requested.
            if (!isLoading && (totalCount - visibleItemCount <= (firstItem + bufferItemCount))) {
                loadMore(currentPage + 1);
                // Set after loadMore so nothing else is requested until the item count grows.
                isLoading = true;
            }
        }
    }

    @Override
    public int getBufferItemCount() {
        return bufferItemCount;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }


    protected abstract void loadMore(int nextPage);

}
