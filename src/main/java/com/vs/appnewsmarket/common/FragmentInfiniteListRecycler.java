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

/**
 * Contract for a fragment that shows a paged list in a RecyclerView and restores its scroll-paging
 * state from a CommonListSession.
 */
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
     * @param list already set variable listSession, getAppsJson
     */
    default void handleListSession(View rootView, @NonNull CommonListSession list) {
        // A null JSON means no list was saved, so the current list is left untouched.
        @Nullable final String jsonList = list.getAppsJson();
        if (jsonList != null) {
            createListFromJson(jsonList);
        }
        if (list.isNoNetwork()) {
            ControlGridProgress.showNetworkUnavailable(rootView);
        }
        // restore infinite listener state
        if (list.isScrollSaved()) {
            final int count = list.getBufferItemCount();
            final int current = list.getCurrentPage();
            final int itemCount = list.getItemCount();
            final boolean loading = list.isLoading();
            setInfiniteScrollListener(
                    getInfiniteScrollListener(list, count, current, itemCount, loading));
        }
    }

    /**
     * use during restore
     */
    default InfiniteScrollListenerRecycler getInfiniteScrollListener(
            final CommonListSession list, final int count, final int current,
            final int itemCount, final boolean loading) {
        // Same paging guards as createInfiniteScrollListener, but the page limit is read from the
        // session passed in rather than from getListSession().
        return new ImplInfiniteScrollListenerRecycler(count, current, itemCount, loading) {
            private static final long serialVersionUID = 1L;

            @Override
            public void loadMore(final int page) { // go to next page
                final Integer pages = list.getPages();
                // A null page count means the total is unknown, so only the item cap below can
                // stop loading.
                if (pages != null && page > pages) {
                    return;
                }
                // Stops requesting pages once the item cap is reached, even if more pages exist.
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
        // Starts with isLoading true, so the first scroll that sees items only records them and
        // bumps the page without requesting more.
        InfiniteScrollListenerRecycler listener = new ImplInfiniteScrollListenerRecycler() {

            private static final long serialVersionUID = 1L;

            @Override
            public void loadMore(final int page) { // go to next page
                // Re-read on each call so a session replaced through setListSession is respected.
                final CommonListSession listSessionInf = getListSession();
                final Integer pages = listSessionInf.getPages();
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

    default void loadMoreItemsOnClick() {
        // load the page after the scroll listener's current one
        int page = getInfiniteScrollListener().getCurrentPage() + 1;
        loadMoreItems(page);
    }

    void loadMoreItems(int nextPage);

    default void setSelection(@NonNull final RecyclerView gridView) {
        CommonListSession list = getListSession();
        // Null means no position was saved, so the list stays where it is.
        if (list.getCurrentPosition() != null) {
            gridView.scrollToPosition(list.getCurrentPosition());
        }
    }

    default int getCurrentPage() {
        // Falls back to page 1 while no scroll listener has been set.
        int page = 1;
        final InfiniteScrollListenerRecycler infinitiOnListener = getInfiniteScrollListener();
        if (infinitiOnListener != null) {
            page = infinitiOnListener.getCurrentPage();
        }
        return page;
    }

    void handleAdapter();

    default void handleNoData() {
        // no data
        ControlGridProgress
                .showNetworkUnavailableIfNeeded(getFragment(), this);
    }

    @Override
    default void setNoNetwork(boolean noNetwork) {
        getListSession().setNoNetwork(noNetwork);
    }


}
