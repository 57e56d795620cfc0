/*
 * Shows a paged grid of phone summaries that loads more pages as the user scrolls. Much of the
 * work is done by the shared CommonViewRecycler helpers, which call back into this fragment
 * through the FragmentInfiniteListRecycler methods. Rows come either from saved JSON
 * (createListFromJson, then handleAdapter) or from LoaderDevices: loadMoreItems restarts loader 0
 * with a page bundle, and onLoadFinished appends the result and stores the page count in
 * listSession. toJson writes the current rows and search data so they can be saved. showItem opens
 * ActivityDevice for a tapped row. The adapter, recyclerView and emptyView fields are shared by
 * all of these paths.
 */
package com.vs.appnewsmarket.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vs.appmarket.entity.PhoneSummary;
import com.vs.appmarket.entity.PhoneSummaryList;
import com.vs.appnewsmarket.ActivityDevice;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.common.CommonListSession;
import com.vs.appnewsmarket.common.CommonViewRecycler;
import com.vs.appnewsmarket.common.ControlConfig;
import com.vs.appnewsmarket.common.FragmentInfiniteListRecycler;
import com.vs.appnewsmarket.common.ImplCommonListSession;
import com.vs.appnewsmarket.common.InfiniteScrollListenerRecycler;
import com.vs.appnewsmarket.deviceslist.RecyclerAdapterForDevices;
import com.vs.appnewsmarket.sections.Section;
import com.vs.appnewsmarket.util.ConstDefaults;
import com.vs.appnewsmarket.util.ControlDeprecated;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.data.util.ControlGson;
import com.vs.data.util.LoaderDevices;

import java.util.ArrayList;
import java.util.List;

public class FragmentDevicesAll extends Fragment implements FragmentInfiniteListRecycler<PhoneSummaryList>,
                                                            LoaderManager.LoaderCallbacks<PhoneSummaryList> {
    /**
     * Created once, by handleAdapter; later pages are appended to it rather than replacing it.
     */
    private RecyclerAdapterForDevices adapter;
    private RecyclerView recyclerView;
    private InfiniteScrollListenerRecycler infiniteScrollListener;
    /**
     * Holds the page count and the no-network flag; it can be swapped out through setListSession.
     */
    private CommonListSession listSession = new ImplCommonListSession();
    private Loader<PhoneSummaryList> loader;
    /**
     * Staging list filled by createListFromJson or clearList; handleAdapter either wraps it in a
     * new adapter or appends it to the existing one.
     */
    private List<PhoneSummary> listPhoneSummarySaved;
    /**
     * Search text from the arguments; addParamsForSearch adds it to every search bundle.
     */
    private String query;
    private View emptyView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // The tag is a string resource and is set again each time a new RecyclerView is
            // attached.
            recyclerView.setTag(getString(R.string.vp_devices_all));
        }
    }

    public void createListFromJson(String json) {
        listPhoneSummarySaved = ControlGson.loadPhoneSummaryListReal(json);
    }

    public void clearList() {
        listPhoneSummarySaved = new ArrayList<PhoneSummary>();
    }

    public int getCurrentNumberOfItems() {
        // Returns 0 both when no adapter exists yet and when the adapter's list is null.
        return adapter != null ? adapter.getListPhoneSummaryList() != null ? adapter.getListPhoneSummaryList().size() : 0 : 0;
    }

    /**
     * The first call creates the adapter around the staged list; later calls append the staged
     * list and announce only the new range. Each call with an activity also sets a new grid layout
     * manager, whose column count comes from calculateNoOfColumns and the device column width, and
     * sets the adapter again.
     */
    public void handleAdapter() {
        FragmentActivity activity = getActivity();
        if(adapter == null) {
            adapter = new RecyclerAdapterForDevices(activity, listPhoneSummarySaved);
            // The scroll listener is created only along with the adapter, so each adapter gets one
            // listener.
            CommonViewRecycler.createInfiniteScrollListenerIfNeeded(this);
        } else {
            // Insert position is the old item count; e.g. with 20 items and 10 new, the range
            // starts at 20 with count 10.
            int positionStart = adapter.size();
            adapter.add(listPhoneSummarySaved);
            int itemCount = listPhoneSummarySaved.size();
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }
        if(activity != null) {
            int numColumns = FragmentAppsCategories.calculateNoOfColumns(activity, ConstDefaults.COLUMN_WIDTH_DEVICES_DP);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, numColumns));
            recyclerView.setAdapter(adapter);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View view = null;
        // Without arguments the view stays null, the shared setup is skipped and the fragment has
        // no UI.
        if (bundle != null) {
            query = bundle.getString(getString(R.string.url_param_query));

            String paramSection = getString(com.vs.appmarketdata.R.string.url_param_section);
            Section section = ControlDeprecated.getSerializableSection(bundle, paramSection);
            // The layout comes from the Section passed in the arguments; a missing Section gives a
            // null view.
            view = section != null ? section.createView(inflater, container) : null;

            CommonViewRecycler.handleOnCreateViewFragment(this, savedInstanceState, view, R.id.RecyclerViewPhoneSummaryList);
        }
        return view;
    }

    public void showItem(int position) {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            // The shared helper builds the extras from the tapped position and the devices
            // preferences key.
            Bundle bundle = CommonViewRecycler.createBundle(position, this, ControlConfig.PARAMS_PREFERENCES_DEVICES, activity);
            Intent intent = new Intent(activity, ActivityDevice.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public String toJson() {
        if (adapter == null) {
            // An empty string, not null, stands for "nothing loaded yet".
            return "";
        }
        List<PhoneSummary> listPhoneSummary = adapter.getListPhoneSummaryList();
        PhoneSummaryList phoneSummaryList = new PhoneSummaryList();
        // Saves the search data with the rows, so restoring the list also restores the search it
        // came from.
        phoneSummaryList.setSearchData(CommonViewRecycler.createSearchData(this));
        phoneSummaryList.setListPhoneSummary(listPhoneSummary);
        return ControlGson.toJson(phoneSummaryList);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The shared helper decides from savedInstanceState whether to restore saved rows or start
        // a load.
        loadData(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CommonViewRecycler.onSaveInstanceState(outState, this);
    }

    public void onStart() {
        super.onStart();
        // Gets the loader that setLoader stored, so the helper can decide whether to force a load.
        CommonViewRecycler.onStart(this,loader);
    }

    private void loadData(Bundle savedInstanceState) {
        CommonViewRecycler.loadData(savedInstanceState, this);
    }

    public void addParamsForSearch(Bundle bundle) {
        // putString also stores a null query when the arguments had none.
        bundle.putString(getString(R.string.url_param_query), query);
    }

    /**
     * Unlike FragmentDevice, this does not show progress; loadMoreItems does that after restarting
     * the loader.
     */
    public Loader<PhoneSummaryList> onCreateLoader(int id, Bundle bundle) {
        FragmentActivity activity = getActivity();
        return new LoaderDevices(activity, bundle);
    }

    public void onLoadFinished(@NonNull Loader<PhoneSummaryList> loader, PhoneSummaryList phoneSummaryList) {
        ControlGridProgress.hideProgress(this);
        if(null != phoneSummaryList) {
            // A successful result clears the no-network flag that an earlier failure may have set.
            listSession.setNoNetwork(false);
            List<PhoneSummary> listPhoneSummary = phoneSummaryList.getListPhoneSummary();
            Integer pages = phoneSummaryList.getPages();
            // The page count from the response goes into listSession for the infinite-scroll
            // logic.
            listSession.setPages(pages);
            View view = getView();
            // Both views are looked up again from the current view each time; they become null
            // when the fragment has no view.
            recyclerView = view != null ? view.findViewById(R.id.RecyclerViewPhoneSummaryList)
                                        : null;
            emptyView = view != null ? view.findViewById(R.id.LinearLayoutNoResults)
                                     : null;
            if(recyclerView != null) {
                recyclerView.setTag(getString(R.string.vp_devices_all));
                // The observer keeps the empty view in step with the adapter after any change,
                // insert or removal.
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
                    // Same offset as in handleAdapter: the range starts at the old item count.
                    int positionStart = adapter.size();
                    adapter.add(listPhoneSummary);
                    int itemCount = listPhoneSummary.size();
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            }
        } else {
            // A null result goes to the shared no-data handling instead of changing the list.
            handleNoData();
        }
    }

    /**
     * Shows the no-results view in place of the grid when the adapter has no items, for example
     * right after a search that returns none, and shows the grid again as soon as items arrive.
     */
    void updateEmptyViewVisibility() {
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void onLoaderReset(@NonNull Loader<PhoneSummaryList> loader) {
        // Only stops the progress indicator; the rows already shown stay.
        ControlGridProgress.hideProgress(this);
    }

    public void loadMoreItems(int page) {
        // The bundle for the requested page is built by the shared helper from this fragment's
        // search parameters.
        Bundle bundle = CommonViewRecycler.createBundleForMoreItems(page, this);

        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // restartLoader replaces loader 0 and calls onCreateLoader with the new bundle; forceLoad
        // starts it at once.
        loaderManager.restartLoader(0, bundle, this).forceLoad();

        ControlGridProgress.showProgress(this);
    }

    public String getSavedDataId() {
        return ControlConfig.DEVICES_LIST_SESSION;
    }

    /**
     * Upper limit on rows in this list, read by the shared list logic.
     */
    public int getMaxNumberOfItems() {
        return ControlConfig.MAX_NUMBER_OF_DEVICES_IN_LIST;
    }

    public Fragment getFragment() {
        return this;
    }

    public InfiniteScrollListenerRecycler getInfiniteScrollListener() {
        return infiniteScrollListener;
    }

    public CommonListSession getListSession() {
        return listSession;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setInfiniteScrollListener(InfiniteScrollListenerRecycler infiniteScrollListener) {
        this.infiniteScrollListener = infiniteScrollListener;
    }

    public void setListSession(CommonListSession listSession) {
        this.listSession = listSession;
    }

    public void setLoader(Loader<PhoneSummaryList> loader) {
        this.loader = loader;
    }

    /**
     * This fragment is its own loader callback, so restarts from shared code come back to
     * onLoadFinished here.
     */
    public LoaderManager.LoaderCallbacks<PhoneSummaryList> getLoaderCallback() {
        return this;
    }
}
