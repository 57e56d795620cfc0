/*
 * Handles the life cycle of a fragment with an infinitely scrolled RecyclerView. When the view is
 * created, it either restores a saved list session or clears the list and scroll listener, then
 * connects the adapter's clicks, the scroll listener and the reload button. loadData starts loader
 * 0 for page 1 only when no list session was saved. onStart forces a load while the list is empty.
 * onSaveInstanceState writes the list JSON, first visible position and scroll state into the
 * session under the fragment's saved-data id. That same id is read by both restore paths, so a
 * saved session brings back the list and also skips the first load.
 */
package com.vs.appnewsmarket.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vs.appmarket.entity.SearchData;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.util.ControlDeprecated;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.appnewsmarket.util.ControlLibsAndAds;

public class CommonViewRecycler {

    public static <T> void handleOnCreateViewFragment(final FragmentInfiniteListRecycler<T> fragment,
                                                      final Bundle savedInstanceState,
                                                      final View fragmentView,
                                                      final int itemsId) {
        // A new session is set first, so a fragment without a saved session still has one.
        fragment.setListSession(new ImplCommonListSession());
        final CommonListSession listSession = savedInstanceState == null ? null
                : ControlDeprecated.getSerializableCommonListSession(savedInstanceState, fragment.getSavedDataId());
        if (listSession != null) {
            fragment.setListSession(listSession);

            // The restored session is attached first, so handleListSession and later steps work on
            // the saved state.
            fragment.handleListSession(fragmentView, listSession);

        } else {
            // A fresh start, or saved state without a session, drops any old items and the scroll
            // listener, so a new one gets built.
            fragment.clearList();
            fragment.setInfiniteScrollListener(null);
        }

        final RecyclerView recyclerView = fragmentView.findViewById(itemsId);
        final View emptyView = fragmentView.findViewById(R.id.LinearLayoutNoResults);
        fragment.setRecyclerView(recyclerView);
        fragment.setEmptyView(emptyView);

        if (recyclerView != null) {
            fragment.handleAdapter();

            // A row click does not show the item directly; it goes through showAdsOnStartAction
            // with a deferred showItem(position) on this fragment.
            final OnItemClickListener onItemClickListener = (position) -> {
                final CommonView.ShowItemActionExecute showItemActionExecute =
                        new CommonView.ShowItemActionExecute(fragment, position);

                ControlLibsAndAds.showAdsOnStartAction(recyclerView.getContext(),
                        showItemActionExecute);

            };

            // The cast requires the adapter set by handleAdapter to implement
            // SetOnItemClickListener, and a null adapter gets no listener.
            final SetOnItemClickListener adapter =
                    (SetOnItemClickListener) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.setOnItemClickListener(onItemClickListener);
            }

            // Wraps the infinite scroll listener the fragment holds at this point; the arguments
            // set pauseOnScroll false and pauseOnFling true.
            final PauseOnScrollListenerRecycler pauseOnScrollListener =
                    createPauseOnScrollListener(fragment.getInfiniteScrollListener());
            recyclerView.addOnScrollListener(pauseOnScrollListener);
            fragment.setSelection(recyclerView);
        }

        // The reload button is wired on both the restored and the fresh path, and it calls
        // loadMoreItemsOnClick.
        handleReloadListener(fragmentView, fragment);
    }

    private static <T> void handleReloadListener(final View fragmentView,
                                                 final FragmentInfiniteListRecycler<T> fragment) {
        ControlGridProgress.addReloadListener(fragmentView,
                (view) -> fragment.loadMoreItemsOnClick());
    }

    private static PauseOnScrollListenerRecycler createPauseOnScrollListener(InfiniteScrollListenerRecycler infiniteScrollListener) {
        boolean pauseOnScroll = false;
        boolean pauseOnFling = true;
        return new PauseOnScrollListenerRecycler(pauseOnScroll, pauseOnFling, infiniteScrollListener);
    }

    public static <T> void createInfiniteScrollListenerIfNeeded(FragmentInfiniteListRecycler<T> fragment) {
        final InfiniteScrollListenerRecycler infiniteScrollListener =
                fragment.getInfiniteScrollListener();

        // An existing listener, including one built from a restored session, is kept instead of
        // being replaced.
        if (infiniteScrollListener == null) {
            fragment.setInfiniteScrollListener(fragment.createInfiniteScrollListener());
        }
    }

    public static <T> void onSaveInstanceState(final Bundle outState,
                                               FragmentInfiniteListRecycler<T> fragment) {
        // Without a list session nothing is saved, not even the JSON.
        final String jsonApps = fragment.toJson();
        final CommonListSession listSession = fragment.getListSession();
        if (listSession == null) return;

        listSession.setAppsJson(jsonApps);

        final RecyclerView recyclerView = fragment.getRecyclerView();
        if (recyclerView != null) {
            // Assumes the RecyclerView uses a GridLayoutManager; with no visible items the saved
            // position is RecyclerView.NO_POSITION (-1).
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (manager != null) {
                final int position = manager.findFirstVisibleItemPosition();
                listSession.setCurrentPosition(position);
            }
        }

        final InfiniteScrollListenerRecycler infiniteScrollListener =
                fragment.getInfiniteScrollListener();

        if (infiniteScrollListener != null) {
            // The listener copies its own scroll state into the session; with no listener,
            // scrollSaved false records that no scroll state was kept.
            infiniteScrollListener.initListSession(listSession);
        } else {
            listSession.setScrollSaved(false);
        }

        final String savedDataId = fragment.getSavedDataId();
        // Without a saved-data id the session is not put into the bundle, so the next view
        // creation starts fresh.
        if (savedDataId == null) return;

        outState.putSerializable(savedDataId, listSession);
    }

    public static <T> Bundle createBundle(int page,
                                          FragmentInfiniteListRecycler<T> fragment,
                                          String parametersKeyForView,
                                          Activity activity) {

        final Bundle bundleCallLoader = new Bundle();

        final String listJson = fragment.toJson();
        // The data parameter is an empty string and the page goes under the index key from the
        // appmarketdata resources.
        bundleCallLoader.putString(activity.getString(com.vs.appmarketdata.R.string.url_param_data), "");
        bundleCallLoader.putInt(activity.getString(com.vs.appmarketdata.R.string.url_param_index), page);
        fragment.addParamsForSearch(bundleCallLoader);

        // The list state is kept in preferences under the view's key instead of the bundle
        try {
            // apply writes the preferences asynchronously; a RuntimeException is logged and the
            // bundle is still returned.
            final SharedPreferences.Editor editor =
                    activity.getSharedPreferences(ControlConfig.PARAMS_PREFERENCES, Context.MODE_PRIVATE).edit();
            editor.putString(parametersKeyForView, listJson);
            editor.apply();
        } catch (RuntimeException e) {
            ControlLibsAndAds.logException(e, activity);
        }

        return bundleCallLoader;
    }

    public static <T> Bundle createBundleForMoreItems(int page,
                                                      FragmentInfiniteListRecycler<T> fragment) {

        final Bundle bundle = new Bundle();
        final Context context = fragment.getContext();
        // Uses the app's url_param_page key, unlike createBundle; the fragment must be attached so
        // getContext is not null.
        final String pageKey = context.getString(R.string.url_param_page);
        bundle.putInt(pageKey, page);
        fragment.addParamsForSearch(bundle);
        return bundle;
    }

    public static <T> void loadData(Bundle savedInstanceState, FragmentInfiniteListRecycler<T> fragment) {
        final Bundle params = new Bundle();
        final Context context = fragment.getContext();
        final String pageKey = context.getString(R.string.url_param_page);
        // The first load always asks for page 1.
        params.putInt(pageKey, 1);

        fragment.addParamsForSearch(params);

        CommonListSession listSession = null;
        if (savedInstanceState != null) {
            listSession = ControlDeprecated.getSerializableCommonListSession(savedInstanceState, fragment.getSavedDataId());
        }

        // A saved list session means the list is restored from state, so no loader is started and
        // no progress is shown.
        if (listSession == null) {
            final Fragment hostFragment = fragment.getFragment();
            final LoaderManager loaderManager = LoaderManager.getInstance(hostFragment);
            final int idLoader = 0;
            final LoaderManager.LoaderCallbacks<T> loaderCallback = fragment.getLoaderCallback();
            // With id 0, initLoader reuses a loader already registered under that id instead of
            // creating one with these params.
            final Loader<T> loader =
                    loaderManager.initLoader(idLoader, params, loaderCallback);
            fragment.setLoader(loader);
            ControlGridProgress.showProgress(hostFragment);
        }
    }

    public static <T> SearchData createSearchData(FragmentInfiniteListRecycler<T> infiniteListRecycler) {
        SearchData searchData = new SearchData();
        // Only the current page is set on the new SearchData.
        searchData.setPage(infiniteListRecycler.getCurrentPage());
        return searchData;
    }

    public static <T> void onStart(FragmentInfiniteListRecycler<T> infiniteListRecycler, Loader<?> loader) {
        if (loader == null) return;

        final int currentNumberOfItems = infiniteListRecycler.getCurrentNumberOfItems();
        // A list that already has items is not reloaded; only an empty list with a loader forces a
        // new fetch.
        if (currentNumberOfItems > 0) {
            return;
        }

        final Fragment fragment = infiniteListRecycler.getFragment();
        ControlGridProgress.showProgress(fragment);

        loader.forceLoad();
    }

}
