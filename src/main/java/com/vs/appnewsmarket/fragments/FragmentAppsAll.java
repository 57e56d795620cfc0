/*
 * Shows a grid of application summaries that grows by pages as the user scrolls, loaded through a
 * LoaderApplicationsSummary. CommonViewRecycler drives the lifecycle: onCreateView hands the view
 * to it, onViewCreated reads the category argument and then calls loadData, onStart passes the
 * stored loader, and loadMoreItems restarts loader 0 with a bundle for the requested page.
 * onLoadFinished records the page count and network state in listSession and appends the results
 * to adapter. handleAdapter instead builds or extends the adapter from
 * listApplicationSummarySaved, which createListFromJson or clearList fill. addParamsForSearch
 * supplies category and query, and the subclasses add their own filters on top.
 */
package com.vs.appnewsmarket.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vs.appmarket.entity.ApplicationSummary;
import com.vs.appmarket.entity.ApplicationSummaryList;
import com.vs.appnewsmarket.ActivityApp;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.applist.RecyclerAdapterForApps;
import com.vs.appnewsmarket.common.CommonListSession;
import com.vs.appnewsmarket.common.CommonViewRecycler;
import com.vs.appnewsmarket.common.ControlConfig;
import com.vs.appnewsmarket.common.FragmentInfiniteListRecycler;
import com.vs.appnewsmarket.common.ImplCommonListSession;
import com.vs.appnewsmarket.common.InfiniteScrollListenerRecycler;
import com.vs.appnewsmarket.util.ConstDefaults;
import com.vs.appnewsmarket.util.ControlDeprecated;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.data.util.ControlGson;
import com.vs.data.util.LoaderApplicationsSummary;

import java.util.ArrayList;
import java.util.List;

public class FragmentAppsAll extends Fragment implements FragmentInfiniteListRecycler<ApplicationSummaryList>, LoaderManager.LoaderCallbacks<ApplicationSummaryList> {
    /**
     * Items parsed from JSON or reset to empty; handleAdapter uses them as the adapter's first
     * list, or appends them to an existing adapter.
     */
    private List<ApplicationSummary> listApplicationSummarySaved;
    /**
     * Set from the arguments in onViewCreated and may be null; addParamsForSearch writes it into
     * the search bundle.
     */
    private String category;
    /**
     * Read from the arguments in onCreateView; it may be null when that argument is absent.
     */
    private String query;
    private InfiniteScrollListenerRecycler infiniteScrollListener;
    /**
     * Starts as a fresh session and can be swapped through setListSession; onLoadFinished stores
     * the page count and the no-network flag here.
     */
    private CommonListSession listSession = new ImplCommonListSession();
    private RecyclerView recyclerView;
    private View emptyView;
    private RecyclerAdapterForApps adapter;
    /**
     * Null until setLoader is called; onStart hands it to CommonViewRecycler.onStart.
     */
    private Loader<ApplicationSummaryList> loader;


    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // Tags the list with the vp_apps_all string resource; onLoadFinished puts the same tag
            // on the view it looks up again.
            String vpAppsAll = getString(R.string.vp_apps_all);
            recyclerView.setTag(vpAppsAll);
        }
    }

    @Override
    public void createListFromJson(String json) {
        // Replaces, rather than extends, the saved list with the items parsed from the JSON.
        listApplicationSummarySaved = ControlGson.getListApplicationSummaryReal(json);
    }

    @Override
    public void clearList() {
        listApplicationSummarySaved = new ArrayList<>();
    }

    @Override
    public int getCurrentNumberOfItems() {
        // Counts the adapter's list, not listApplicationSummarySaved, so the result is 0 before
        // the adapter exists or while its list is null.
        int res = 0;
        if (adapter != null) {
            List<ApplicationSummary> listApplicationSummary = adapter.getListApplicationSummary();
            if (listApplicationSummary != null) {
                res = listApplicationSummary.size();
            }
        }
        return res;
    }

    @Override
    public void handleAdapter() {
        FragmentActivity activity = getActivity();
        if (adapter == null) {
            // On the first call the adapter wraps the saved list, and only then is the infinite
            // scroll listener requested.
            adapter = new RecyclerAdapterForApps(activity, listApplicationSummarySaved);
            CommonViewRecycler.createInfiniteScrollListenerIfNeeded(this);

        } else {
            // The inserted range starts at the first appended item: with 10 items and 5 added it
            // reports positions 10 to 14.
            int positionStart = adapter.size();
            adapter.add(listApplicationSummarySaved);
            int itemCount = listApplicationSummarySaved.size();
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        // The layout manager is rebuilt on every call. The column count comes from the screen
        // width and COLUMN_WIDTH_CATEGORY_DP, and without an activity the adapter is not attached.
        if (activity != null) {
            int noOfColumns = FragmentAppsCategories.calculateNoOfColumns(activity, ConstDefaults.COLUMN_WIDTH_CATEGORY_DP);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, noOfColumns);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Without arguments no view is created and null is returned.
        Bundle arguments = getArguments();
        if (arguments != null) {
            query = arguments.getString(getString(R.string.url_param_query));

            View view = ControlDeprecated.getSerializableSectionView(inflater, container, arguments);

            // Recycler setup and any restore from savedInstanceState are delegated to the common
            // helper, with the id of the list inside this view.
            CommonViewRecycler.handleOnCreateViewFragment(this, savedInstanceState,
                    view, R.id.RecyclerViewAppsList);

            return view;
        }
        return null;
    }

    @Override
    public void showItem(int position) {
        // Does nothing once the fragment is detached; otherwise the extras for the tapped position
        // are built by CommonViewRecycler.createBundle.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            Bundle extras = CommonViewRecycler.createBundle(position, this, ControlConfig.PARAMS_PREFERENCES_APPS, activity);
            Intent intent = new Intent(activity, ActivityApp.class);

            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    @Override
    public String toJson() {
        // Returns an empty string when there is no adapter; otherwise it serializes the adapter's
        // current items together with the search data from createSearchData.
        if (adapter == null) {
            return "";
        }
        List<ApplicationSummary> listApplicationSummary = adapter.getListApplicationSummary();
        ApplicationSummaryList applicationSummaryList = new ApplicationSummaryList();

        applicationSummaryList.setSearchData(CommonViewRecycler.createSearchData(this));
        applicationSummaryList.setListApplicationSummary(listApplicationSummary);

        return ControlGson.toJson(applicationSummaryList);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();

        // Reset on each view creation, so a missing argument clears a value left from an earlier
        // view.
        category = null;
        if (arguments != null) {
            category = arguments.getString(getString(com.vs.appmarketdata.R.string.url_param_category));
        }

        // Loading starts only after category has been assigned.
        loadData(savedInstanceState);
    }


    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the list state is delegated to the common helper after the framework has saved
        // its own state.
        CommonViewRecycler.onSaveInstanceState(outState, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        CommonViewRecycler.onStart(this, loader);
    }

    private void loadData(Bundle savedInstanceState) {
        CommonViewRecycler.loadData(savedInstanceState, this);
    }

    public void addParamsForSearch(Bundle bundle) {
        // Either value may be null; subclasses call this first and then add their own filters.
        bundle.putString(getString(com.vs.appmarketdata.R.string.url_param_category), category);
        bundle.putString(getString(R.string.url_param_query), query);
    }

    @Override
    public Loader<ApplicationSummaryList> onCreateLoader(int id, Bundle bundle) {
        final FragmentActivity activity = getActivity();
        // The bundle is the one passed to initLoader or restartLoader, for example the page bundle
        // from loadMoreItems.
        return new LoaderApplicationsSummary(activity, bundle);
    }

    @Override
    public void onLoadFinished(Loader<ApplicationSummaryList> loader, ApplicationSummaryList applicationSummaryList) {
        // Progress is hidden first, for both a result and a null result.
        ControlGridProgress.hideProgress(this);
        if (applicationSummaryList != null) {
            // A non-null result clears the no-network flag and stores the server's page count for
            // the scroll logic.
            listSession.setNoNetwork(false);
            final List<ApplicationSummary> listApplicationSummary = applicationSummaryList.getListApplicationSummary();
            final Integer pages = applicationSummaryList.getPages();
            listSession.setPages(pages);

            View view = getView();
            // The views are looked up again from the current fragment view, and each stays null if
            // the view is gone.
            recyclerView = view != null ? view.findViewById(R.id.RecyclerViewAppsList) : null;
            emptyView = view != null ? view.findViewById(R.id.LinearLayoutNoResults) : null;

            if(recyclerView != null) {
                String vpAppsAll = getString(R.string.vp_apps_all);
                recyclerView.setTag(vpAppsAll);
                // An observer is registered each time this branch runs, and each one toggles the
                // empty view when items change, are inserted or are removed.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        updateEmptyViewVisibility();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        super.onItemRangeInserted(positionStart, itemCount);
                        updateEmptyViewVisibility();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        super.onItemRangeRemoved(positionStart, itemCount);
                        updateEmptyViewVisibility();
                    }
                });

                if(adapter != null) {
                    // The new items go after the existing ones: with 20 shown and 10 loaded,
                    // positions 20 to 29 are reported.
                    int positionStart = adapter.size();
                    adapter.add(listApplicationSummary);
                    int itemCount = listApplicationSummary.size();
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            }
        } else {
            // A null result, such as a failed load, is passed to handleNoData.
            handleNoData();
        }
    }

    void updateEmptyViewVisibility() {
        // Swaps the list and the no-results view on the adapter's item count. It needs adapter,
        // recyclerView and emptyView to be set.
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<ApplicationSummaryList> loader) {
        // A reset only hides progress; the items already in the adapter stay.
        ControlGridProgress.hideProgress(this);
    }

    @Override
    public void loadMoreItems(int page) {
        // The bundle for the requested page is built before the activity check.
        Bundle bundle = CommonViewRecycler.createBundleForMoreItems(page, this);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // restartLoader with id 0 replaces the current load with the new page bundle, and
        // forceLoad starts it at once; progress is shown after that.
        LoaderManager.getInstance(this).restartLoader(0, bundle, this).forceLoad();
        ControlGridProgress.showProgress(this);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public InfiniteScrollListenerRecycler getInfiniteScrollListener() {
        return infiniteScrollListener;
    }

    @Override
    public CommonListSession getListSession() {
        return listSession;
    }

    @Override
    public LoaderManager.LoaderCallbacks<ApplicationSummaryList> getLoaderCallback() {
        return this;
    }

    @Override
    public int getMaxNumberOfItems() {
        // Upper limit on list size, taken from ControlConfig.
        return ControlConfig.MAX_NUMBER_OF_APPS_IN_LIST;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getSavedDataId() {
        // Key under which the list session is saved and restored.
        return ControlConfig.APP_LIST_SESSION;
    }

    @Override
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void setInfiniteScrollListener(InfiniteScrollListenerRecycler infiniteScrollListener) {
        this.infiniteScrollListener = infiniteScrollListener;
    }

    @Override
    public void setListSession(CommonListSession listSession) {
        this.listSession = listSession;
    }

    @Override
    public void setLoader(Loader<ApplicationSummaryList> loader) {
        this.loader = loader;
    }

}
