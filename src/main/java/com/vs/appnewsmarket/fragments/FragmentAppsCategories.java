/*
 * Shows app categories in a grid and opens ActivityAppsForCategory for a tapped category, after
 * passing the action through ControlLibsAndAds.showAdsOnStartAction. onCreateView builds the view
 * from the Section argument, restores a BaseListSession holding the category JSON, the scroll
 * position and the no-network flag, and sets up the adapter and grid. onViewCreated starts loader
 * 0 only when no session was saved, onStart forces a load while the adapter is missing or empty,
 * and onLoadFinished appends what was loaded. onSaveInstanceState writes the adapter's categories
 * and the first visible position back into the session, so a recreated fragment restores from it
 * instead of loading again.
 */
package com.vs.appnewsmarket.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vs.appmarket.entity.AppCategory;
import com.vs.appmarket.entity.AppCategoryList;
import com.vs.appmarketdata.R;
import com.vs.appnewsmarket.ActivityAppsForCategory;
import com.vs.appnewsmarket.appcategories.RecyclerAdapterForCategories;
import com.vs.appnewsmarket.common.BaseListSession;
import com.vs.appnewsmarket.common.CommonView;
import com.vs.appnewsmarket.common.ImplBaseListSession;
import com.vs.appnewsmarket.sections.Section;
import com.vs.appnewsmarket.util.ActionExecute;
import com.vs.appnewsmarket.util.ConstDefaults;
import com.vs.appnewsmarket.util.ControlDeprecated;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.data.util.ControlGson;
import com.vs.data.util.LoaderAppsCategories;

import java.util.ArrayList;
import java.util.List;

public class FragmentAppsCategories extends Fragment implements LoaderManager.LoaderCallbacks<AppCategoryList> {

    /**
     * Categories restored from the saved session, or else an empty list; the adapter starts with
     * these.
     */
    private List<AppCategory> listAppCategory;
    /**
     * Set only when loadData starts a load; onStart does nothing while it is null.
     */
    private Loader<AppCategoryList> loader;
    private BaseListSession listSession;
    private RecyclerView recyclerView;
    private RecyclerAdapterForCategories adapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View view;
        Bundle arguments = getArguments();
        if (arguments != null) {
            Section section = ControlDeprecated.getSerializableSection(arguments, getString(R.string.url_param_section));
            // The view is null when there are no arguments or no section; the recycler setup below
            // is then skipped.
            view = section != null ? section.createView(inflater, container) : null;
        } else {
            view = null;
        }

        final FragmentActivity activity = getActivity();


        listSession = new ImplBaseListSession();
        if (savedInstanceState != null) {
            // The saved session replaces the fresh one, and a fresh one is used again when the key
            // holds nothing.
            listSession = ControlDeprecated.getSerializableBaseListSession(savedInstanceState, ConstDefaults.CATEGORIES_LIST_SESSION);
            if(listSession == null) {
                listSession = new ImplBaseListSession();
            }
            String appsJson = listSession.getAppsJson();
            
            // Categories are parsed only when the saved session carries JSON.
            if (appsJson != null) {
                listAppCategory = ControlGson.loadAppCategoryListReal(appsJson);
            }
        }
        
        if (listAppCategory == null) {
            listAppCategory = new ArrayList<>();
        }

        if (view != null) {
            recyclerView = view.findViewById(com.vs.appnewsmarket.R.id.RecyclerViewAppsCategoriesList);
            if (recyclerView != null) {
                if (adapter == null) {
                    // A tap does not open the category directly: showCategory is wrapped as an
                    // ActionExecute and handed to the ads helper, which receives the list's
                    // context at click time.
                    RecyclerAdapterForCategories.OnItemClickListener onItemClickListener = category -> {

                        ActionExecute showCategory = () -> showCategory(category);

                        Context context = recyclerView.getContext();
                        ControlLibsAndAds.showAdsOnStartAction(context, showCategory);
                    };
                    
                    adapter = new RecyclerAdapterForCategories(activity, listAppCategory, onItemClickListener);
                } else {
                    // As in FragmentAppsAll, the range starts at the first added item.
                    int positionStart = adapter.size();
                    adapter.add(listAppCategory);
                    int itemCount = listAppCategory.size();
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }

                if (activity != null) {
                    int noOfColumns = calculateNoOfColumns(activity, ConstDefaults.COLUMN_WIDTH_CATEGORY_DP);
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, noOfColumns);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                }

                // Scrolls only when the session holds a position, which onSaveInstanceState stores
                // from the first visible item.
                Integer currentPosition = listSession.getCurrentPosition();
                if (currentPosition != null) {
                    recyclerView.scrollToPosition(currentPosition);
                }
            }
        }

        // A restored no-network flag shows the network-unavailable state again.
        if (listSession.isNoNetwork()) {
            ControlGridProgress.showNetworkUnavailable(view);
        }
        handleReloadListener(view);
        return view;
    }

    // Number of grid columns of the given width (in dp) that fit the screen width, rounded.
    public static int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example for a 120 dp column: 1080 px at density 2.625 is about 411.4 dp, 411.4 / 120 +
        // 0.5 = 3.93, which truncates to 3 columns.
        return (int) (displayMetrics.widthPixels / displayMetrics.density / columnWidthDp + 0.5);
    }

    private void showCategory(AppCategory category) {
        Bundle bundle = new Bundle();
        
        String name = category.getName();
        // Only the category's name is passed, under the url_param_data key.
        bundle.putString(getString(R.string.url_param_data), name);
        
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, ActivityAppsForCategory.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no adapter nothing is saved, so a recreated fragment finds no session and loads
        // again.
        if(adapter == null) {
            return;
        }
        
        List<AppCategory> listCategory = adapter.getListAppCategory();

        AppCategoryList categoryList = new AppCategoryList();
        categoryList.setListCategory(listCategory);
        
        String json = ControlGson.toJson(categoryList);
        listSession.setAppsJson(json);

        if(recyclerView != null) {
            // The cast relies on the GridLayoutManager that onCreateView sets.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if(layoutManager != null) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                listSession.setCurrentPosition(firstVisibleItemPosition);
            }
        }

        // Both onCreateView and loadData read this same key.
        outState.putSerializable(ConstDefaults.CATEGORIES_LIST_SESSION, listSession);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadData(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(loader == null) {
            return;
        }
        
        // Skips the load when the adapter already holds categories, such as those restored from
        // the session.
        if(adapter != null && !adapter.getListAppCategory().isEmpty()) {
            return;
        }
        
        loader.forceLoad();
    }

    private void loadData(Bundle savedInstanceState) {

        BaseListSession session;
        if (savedInstanceState != null) {
            session = ControlDeprecated.getSerializableBaseListSession(savedInstanceState, ConstDefaults.CATEGORIES_LIST_SESSION);
        } else {
            session = null;
        }

        // Loader 0 is started only without a saved session; otherwise the categories come from the
        // session's JSON in onCreateView.
        if (session == null) {
            Bundle bundle = new Bundle();
            loader = LoaderManager.getInstance(this).initLoader(0, bundle, this);
            
        }
    }

    @Override
    public Loader<AppCategoryList> onCreateLoader(int id, Bundle bundle) {
        // Progress is shown when the loader is created; onLoadFinished and onLoaderReset hide it.
        ControlGridProgress.showProgress(this);
        
        FragmentActivity activity = getActivity();
         
        return new LoaderAppsCategories(activity, bundle);
    }

    @Override
    public void onLoadFinished(Loader<AppCategoryList> loader, AppCategoryList appCategories) {
        ControlGridProgress.hideProgress(this);
        
        View view = getView();
        
        if (appCategories != null) {
            listSession.setNoNetwork(false);

            final List<AppCategory> listCategory = appCategories.getListCategory();
            
            recyclerView = view != null ? view.findViewById(com.vs.appnewsmarket.R.id.RecyclerViewAppsCategoriesList) : null;
            if(recyclerView != null) {
                // The categories are appended only when both the list view and the adapter exist.
                if(adapter != null) {
                    int positionStart = adapter.size();
                    adapter.add(listCategory);
                    int itemCount = listCategory.size();
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            }
        } else {
            // A null result goes to the shared no-data handling together with this session.
            CommonView.handleNoData(this, listSession);
        }
    }

    @Override
    public void onLoaderReset(Loader<AppCategoryList> loader) {
        ControlGridProgress.hideProgress(this);
    }

    private void handleReloadListener(View view) {
        // A retry restarts loader 0 with an empty bundle and forces it to load; it is ignored once
        // the fragment is detached.
        ControlGridProgress.addReloadListener(view, view1 -> {
            final Bundle bundle = new Bundle();

            final FragmentActivity activity = getActivity();
            if(activity == null) {
                return;
            }

            LoaderManager.getInstance(this).restartLoader(0, bundle, this).forceLoad();
            ControlGridProgress.showProgress(this);
        });
    }
}
