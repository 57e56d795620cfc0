/*
 * Scroll listener base whose paging counters can be written into a CommonListSession; subclasses
 * supply the counter values.
 */
package com.vs.appnewsmarket.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

public abstract class InfiniteScrollListenerRecycler extends RecyclerView.OnScrollListener implements Serializable {

    /**
     * Copies the four counters and marks scrollSaved, which handleListSession checks before
     * rebuilding a listener from them.
     */
    public void initListSession(@NonNull final CommonListSession listSession) {
        listSession.setBufferItemCount(getBufferItemCount());
        listSession.setCurrentPage(getCurrentPage());
        listSession.setItemCount(getItemCount());
        listSession.setLoading(isLoading());
        listSession.setScrollSaved(true);
    }

    abstract int getBufferItemCount();

    abstract int getCurrentPage();

    abstract int getItemCount();

    abstract boolean isLoading();

}
