/*
 * Shows news as a grid with infinite scrolling. Each page comes from a LoaderNews started in
 * loadMoreItems, and onLoadFinished appends the page's items to RecyclerAdapterForNews and stores
 * the page count in the list session. A saved list can be rebuilt from JSON through
 * createListFromJson followed by handleAdapter. toJson turns the adapter's current items and the
 * search data into JSON for saving. The query and the section come from the fragment arguments,
 * and the section builds the root view. Tapping an item opens ActivityNews with a bundle that
 * subclasses may extend through addCustomParam.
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

import com.vs.appmarket.entity.News;
import com.vs.appmarket.entity.NewsList;
import com.vs.appnewsmarket.ActivityNews;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.common.CommonListSession;
import com.vs.appnewsmarket.common.CommonViewRecycler;
import com.vs.appnewsmarket.common.ControlConfig;
import com.vs.appnewsmarket.common.FragmentInfiniteListRecycler;
import com.vs.appnewsmarket.common.ImplCommonListSession;
import com.vs.appnewsmarket.common.InfiniteScrollListenerRecycler;
import com.vs.appnewsmarket.newslist.RecyclerAdapterForNews;
import com.vs.appnewsmarket.sections.Section;
import com.vs.appnewsmarket.util.ControlDeprecated;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.data.util.ControlGson;
import com.vs.data.util.LoaderNews;

import java.util.ArrayList;
import java.util.List;

public class FragmentNewsAll extends Fragment implements FragmentInfiniteListRecycler<NewsList>,
        LoaderManager.LoaderCallbacks<NewsList> {
    /**
     * Holds the no-network flag and page count for the list; onLoadFinished updates it, and
     * setListSession can replace it.
     */
    private CommonListSession listSession = new ImplCommonListSession();
    private RecyclerAdapterForNews adapter;
    /**
     * Items taken from saved JSON, or an empty list after clearList; handleAdapter either seeds a
     * new adapter with them or appends them to the existing one.
     */
    private List<News> listNewsSaved;
    private RecyclerView recyclerView;
    private Loader<NewsList> loader;
    /**
     * Search text read from the arguments in onCreateView and written back into each search bundle
     * by addParamsForSearch.
     */
    private String query;
    private InfiniteScrollListenerRecycler infiniteScrollListener;
    private View emptyView;

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // onLoadFinished sets the same tag, so the view carries it whichever path assigns the
            // field.
            recyclerView.setTag(getString(R.string.vp_news_all));
        }
    }

    @Override
    public void createListFromJson(String json) {
        // Replaces any earlier saved list rather than appending to it.
        listNewsSaved = ControlGson.loadListNewsReal(json);
    }

    @Override
    public void clearList() {
        listNewsSaved = new ArrayList<>();
    }

    @Override
    public int getCurrentNumberOfItems() {
        // Returns zero while no adapter exists or its list is null, so callers can ask before the
        // first load.
        return adapter != null && adapter.getListNewsList() != null ? adapter.getListNewsList().size() : 0;
    }

    @Override
    public void handleAdapter() {
        final FragmentActivity activity = getActivity();
        // On the first call the adapter takes listNewsSaved as its starting list and the scroll
        // listener is set up; later calls append instead.
        if (adapter == null) {
            adapter = new RecyclerAdapterForNews(activity, listNewsSaved);
            CommonViewRecycler.createInfiniteScrollListenerIfNeeded(this);
        } else {
            // The insert starts at size(), the first new item. For example, with 20 items and 10 new
            // ones the range is reported as 20..29.
            int positionStart = adapter.size();
            adapter.add(listNewsSaved);
            int itemCount = listNewsSaved.size();
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        if (activity != null) {
            // The column count comes from FragmentAppsCategories.calculateNoOfColumns, and the
            // layout manager and adapter are set again on every call, even when items were only
            // appended.
            int noOfColumns = FragmentAppsCategories.calculateNoOfColumns(activity, 200.0F);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, noOfColumns));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments leave query null here and section null below, and a null section makes
        // the returned view null.
        query = args != null ? args.getString(getString(R.string.url_param_query)) : null;

        final Section section = args != null ?
                ControlDeprecated.getSerializableSection(args,
                        getString(com.vs.appmarketdata.R.string.url_param_section)) : null;

        // onLoadFinished looks up R.id.RecyclerViewNewsList in this view; if the section's layout
        // lacks it, loaded items are not added.
        View view = section != null ? section.createView(inflater, container) : null;

        CommonViewRecycler.handleOnCreateViewFragment(this, savedInstanceState, view, R.id.RecyclerViewNewsList);

        return view;
    }

    @Override
    public void showItem(final int position) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // The helper builds the bundle from the tapped position and the news preference key,
            // and addCustomParam can add entries before the activity starts.
            final Bundle bundle = CommonViewRecycler.createBundle(position, this, ControlConfig.PARAMS_PREFERENCES_NEWS, activity);

            addCustomParam(bundle);

            final Intent intent = new Intent(activity, ActivityNews.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Hook for subclasses; it does nothing here, so items open with only the helper's parameters.
     */
    void addCustomParam(Bundle bundle) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CommonViewRecycler.onSaveInstanceState(outState, this);
    }

    @Override
    public String toJson() {
        return newsListToJson();
    }

    private String newsListToJson() {
        // Before any adapter exists there is nothing to save, so an empty string is returned
        // instead of JSON.
        if (adapter == null) {
            return "";
        }
        List<News> listNews = adapter.getListNewsList();
        NewsList newsList = new NewsList();
        // The items and the search data built by the helper go into one NewsList so Gson writes
        // them together.
        newsList.setSearchData(CommonViewRecycler.createSearchData(this));
        newsList.setListNews(listNews);
        return ControlGson.toJson(newsList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts only once the view exists, so the helper can reach the recycler view.
        loadData(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes the loader last stored by setLoader; it stays null until setLoader is called.
        CommonViewRecycler.onStart(this, loader);
    }


    private void loadData(Bundle savedInstanceState) {
        CommonViewRecycler.loadData(savedInstanceState, this);
    }

    @Override
    public void addParamsForSearch(Bundle bundle) {
        // Uses the same key onCreateView read the query from, so the search bundle carries the
        // original text, or null.
        bundle.putString(getString(R.string.url_param_query), query);
    }

    @Override
    public Loader<NewsList> onCreateLoader(int id, final Bundle args) {
        FragmentActivity activity = getActivity();
        // restartLoader in loadMoreItems brings each page's bundle here, and a new LoaderNews is
        // built for it.
        return new LoaderNews(activity, args);
    }

    @Override
    public void onLoadFinished(Loader<NewsList> loader, NewsList newsList) {
        // Hides the spinner shown by loadMoreItems, whether or not the result is null.
        ControlGridProgress.hideProgress(this);
        if (newsList != null) {
            // A non-null result clears the no-network flag and stores the result's page count in
            // the session.
            listSession.setNoNetwork(false);
            List<News> listNews = newsList.getListNews();
            Integer pages = newsList.getPages();
            listSession.setPages(pages);
            View view = getView();
            // The recycler view and the empty view are looked up again from the current view
            // instead of relying on the fields.
            this.recyclerView = view != null ? view
                    .findViewById(R.id.RecyclerViewNewsList) : null;
            // set empty view before adding data to the adapter;
            emptyView = view != null ? view.findViewById(R.id.LinearLayoutNoResults) : null;

            if (recyclerView != null) {
                recyclerView.setTag(getString(R.string.vp_news_all));
                // keep the empty view in sync with the adapter contents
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

                if (adapter != null) {
                    // The same size() start offset as in handleAdapter.
                    int positionStart = adapter.size();
                    adapter.add(listNews);
                    int itemCount = listNews.size();
                    // For example, with 30 items shown and 10 loaded, positions 30..39 are
                    // reported as inserted, which also fires the observer's onItemRangeInserted.
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            }

        } else {
            // Nothing is appended for a null result; handleNoData takes over.
            handleNoData();
        }
    }

    @Override
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * The adapter observer calls this after every change, insert or removal, so the list and the
     * empty view swap places when the count reaches or leaves zero.
     */
    void updateEmptyViewVisibility() {
        if (adapter.getItemCount() == 0) {
            // if the adapter is empty, show the empty view
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<NewsList> newsListLoader) {
        // empty impl
    }

    @Override
    public void loadMoreItems(int page) {
        // The bundle is built before the activity check and is dropped if the fragment is
        // detached.
        Bundle bundle = CommonViewRecycler.createBundleForMoreItems(page, this);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Loader id 0 is restarted each time, so a new page request replaces a pending one;
        // forceLoad starts loading at once.
        int loaderId = 0;
        LoaderManager.getInstance(this).restartLoader(loaderId, bundle, this).forceLoad();

        // The spinner stays until onLoadFinished hides it.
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
    public void setInfiniteScrollListener(InfiniteScrollListenerRecycler infiniteScrollListener) {
        this.infiniteScrollListener = infiniteScrollListener;
    }

    @Override
    public CommonListSession getListSession() {
        return listSession;
    }

    @Override
    public void setListSession(CommonListSession listSession) {
        this.listSession = listSession;
    }

    @Override
    public LoaderManager.LoaderCallbacks<NewsList> getLoaderCallback() {
        return this;
    }

    @Override
    public int getMaxNumberOfItems() {
        return ControlConfig.MAX_NUMBER_OF_NEWS_IN_LIST;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getSavedDataId() {
        // Returned to the shared helpers as the id for saved list data.
        return ControlConfig.NEWS_LIST_SESSION;
    }

    @Override
    public void setLoader(Loader<NewsList> loader) {
        // Stored for onStart, which passes it to the shared helper.
        this.loader = loader;
    }
}
