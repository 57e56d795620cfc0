/*
 * Defines a fragment that shows a paged list in a RecyclerView and keeps its state in a
 * CommonListSession. On restore, handleListSession rebuilds the list from saved JSON, shows the
 * no-network view if flagged, and recreates the scroll listener from counters that
 * InfiniteScrollListenerRecycler.initListSession stored. Both listener factories build listeners
 * whose loadMore stops past the session's page count or at the item cap, and otherwise calls
 * loadMoreItems. setNoNetwork writes into the session, so getListSession must return a session
 * before it is called.
 */
package com.vs.appnewsmarket.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.vs.appnewsmarket.util.ControlGridProgress;

public interface FragmentInfiniteListRecycler<T> extends DataToSave, ShowItemAction, NoNetwork {

    String toJson();

    void setRecyclerView(RecyclerView recyclerView);

    RecyclerView getRecyclerView();

    Fragment getFragment();

    Context getContext();

    void createListFromJson(final String jsonList);

    void setEmptyView(View view);

    void setLoader(Loader<T> loader);

    void clearList();

    void addParamsForSearch(Bundle args);

    InfiniteScrollListenerRecycler getInfiniteScrollListener();

    /**
     * @param listSession already set variable listSession, getAppsJson
     */
    default void handleListSession(View rootView, @NonNull CommonListSession listSession) {
        // A session without saved JSON leaves the list as it is; the no-network flag and the
        // scroll state are still restored.
        @Nullable final String jsonList = listSession.getAppsJson();
        if (jsonList != null) {
            createListFromJson(jsonList);
        }
        if (listSession.isNoNetwork()) {
            ControlGridProgress.showNetworkUnavailable(rootView);
        }
        // restore infinite listener state
        if (listSession.isScrollSaved()) {
            // These counters only mean something when scrollSaved is set, which initListSession
            // does when it writes them.
            final int bufferItemCount = listSession.getBufferItemCount();
            final int currentPage = listSession.getCurrentPage();
            final int itemCount = listSession.getItemCount();
            final boolean loading = listSession.isLoading();
            setInfiniteScrollListener(
                    getInfiniteScrollListener(listSession, bufferItemCount, currentPage, itemCount, loading));
        }
    }

    /**
     * use during restore
     */
    default InfiniteScrollListenerRecycler getInfiniteScrollListener(
            final CommonListSession listSession, final int bufferItemCount, final int currentPage,
            final int itemCount, final boolean loading) {
        // This listener keeps the session passed in, whereas the one from
        // createInfiniteScrollListener looks up getListSession on each call.
        return new ImplInfiniteScrollListenerRecycler(bufferItemCount, currentPage, itemCount, loading) {
            private static final long serialVersionUID = 1L;

            @Override
            public void loadMore(final int page) { // go to next page
                final Integer pages = listSession.getPages();
                // A null page count sets no page limit; with 3 pages, a request for page 4 returns
                // without loading.
                if (pages != null && page > pages) {
                    return;
                }
                // Stops once the list holds as many items as getMaxNumberOfItems allows.
                if (getCurrentNumberOfItems() >= getMaxNumberOfItems()) {
                    return;
                }

                loadMoreItems(page);
            }
        };
    }

    int getCurrentNumberOfItems();

    int getMaxNumberOfItems();

    void setInfiniteScrollListener(InfiniteScrollListenerRecycler infiniteScrollListenerRecycler);

    /**
     * use during scrolling
     */
    default InfiniteScrollListenerRecycler createInfiniteScrollListener() {
        // The no-argument constructor starts in the loading state at page 0, so the first data to
        // arrive moves the counter to page 1 without a request.
        InfiniteScrollListenerRecycler listener = new ImplInfiniteScrollListenerRecycler() {

            private static final long serialVersionUID = 1L;

            @Override
            public void loadMore(final int page) { // go to next page
                final CommonListSession listSession = getListSession();
                final Integer pages = listSession.getPages();
                if (pages != null && page > pages) {
                    return;
                }
                if (getCurrentNumberOfItems() >= getMaxNumberOfItems()) {
                    return;
                }

                loadMoreItems(page);
            }
        };
        return listener;
    }

    CommonListSession getListSession();

    void setListSession(CommonListSession listSession);

    LoaderManager.LoaderCallbacks<T> getLoaderCallback();

    /**
     * Uses the scroll listener's page counter, so with the listener at page 2 this loads page 3; a
     * listener must be set first.
     */
    default void loadMoreItemsOnClick() {
        // load the page after the scroll listener's current one
        int page = getInfiniteScrollListener().getCurrentPage() + 1;
        loadMoreItems(page);
    }

    void loadMoreItems(int nextPage);

    /**
     * Restores the saved scroll position; a null position leaves the list where it is.
     */
    default void setSelection(@NonNull final RecyclerView recyclerView) {
        CommonListSession listSession = getListSession();
        if (listSession.getCurrentPosition() != null) {
            recyclerView.scrollToPosition(listSession.getCurrentPosition());
        }
    }

    /**
     * Falls back to page 1 while no scroll listener exists.
     */
    default int getCurrentPage() {
        int page = 1;
        final InfiniteScrollListenerRecycler infiniteScrollListener = getInfiniteScrollListener();
        if (infiniteScrollListener != null) {
            page = infiniteScrollListener.getCurrentPage();
        }
        return page;
    }

    void handleAdapter();

    default void handleNoData() {
        // no data
        ControlGridProgress
                .showNetworkUnavailableIfNeeded(getFragment(), this);
    }

    /**
     * Stored in the session, where handleListSession reads it back to show the network-unavailable
     * view.
     */
    @Override
    default void setNoNetwork(boolean noNetwork) {
        getListSession().setNoNetwork(noNetwork);
    }


}
