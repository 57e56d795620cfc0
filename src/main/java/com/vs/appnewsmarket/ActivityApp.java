/*
 * Shows app details in a ViewPager2 whose pages come from an app summary list read as JSON from
 * shared preferences, starting at the index in the extras. Each selected page goes through
 * loadMoreApps, which starts a loader for the next page only when the last page is shown and the
 * adapter reports more to load. The copied extras carry the list's search parameters to
 * LoaderApplicationsSummary. onLoadFinished appends the result to the same adapter, so
 * appPagerAdapter is the state shared between the swipe callback and the loader.
 */
package com.vs.appnewsmarket;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager2.widget.ViewPager2;

import com.vs.appmarket.entity.ApplicationSummaryList;
import com.vs.appnewsmarket.adapters.AppPagerAdapter;
import com.vs.appnewsmarket.common.ControlConfig;
import com.vs.appnewsmarket.util.ControlConfigureSearch;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.data.util.ControlGson;
import com.vs.data.util.LoaderApplicationsSummary;

/**
 * The app details, swiping between the apps of the list that opened them; at its last app the
 * list's next page is loaded with the list's own filters.
 */
public class ActivityApp extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ApplicationSummaryList> {

    private AppPagerAdapter appPagerAdapter;
    /**
     * The list's search parameters, as the list put them in the extras.
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.initFullScreen(this);
        // Any runtime failure while building the screen is logged instead of crashing it, with
        // null dereferences reported on their own.
        try {
            initCreate();
        } catch (NullPointerException e) {
            ControlLibsAndAds.logNullException(e, this);
        } catch(RuntimeException e) {
            ControlLibsAndAds.logException(e ,this);
        }
    }

    private void initCreate() {
        ControlLibsAndAds.initAdsAll(this);
        setContentView(R.layout.activity_news_item);
        MainActivity.initActionBar(this);
        extras = getIntent().getExtras();
        // getInt gives 0 when the extra is missing, which opens the first app.
        int index = extras.getInt(getString(com.vs.appmarketdata.R.string.url_param_index));
        // The list itself was saved in the preferences by the list that opened this screen.
        SharedPreferences sharedPref = getSharedPreferences(ControlConfig.PARAMS_PREFERENCES, Context.MODE_PRIVATE);
        String appsJson = sharedPref.getString(ControlConfig.PARAMS_PREFERENCES_APPS, null);
        ApplicationSummaryList applicationSummaryList = ControlGson.loadApplicationSummaryList(appsJson);
        ViewPager2 viewPager = findViewById(R.id.pager);
        appPagerAdapter = new AppPagerAdapter(this, applicationSummaryList);
        viewPager.setAdapter(appPagerAdapter);
        // Keeps one neighbouring page built on each side, so the next app is ready before the
        // swipe.
        viewPager.setOffscreenPageLimit(1);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.app_name));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                loadMoreApps(position);
            }
        });
        // Page 0 is already the default, so a jump is needed only for a later start; without
        // animation it lands there directly.
        if (0 < index) {
            viewPager.setCurrentItem(index, false);
        }
        // No page change fires when the start page is already the last one.
        loadMoreApps(viewPager.getCurrentItem());
    }

    void loadMoreApps(int position) {
        // Runs only at the last page and only while more pages are available; with 20 apps, only
        // position 19 can start a load.
        if ((position != appPagerAdapter.getItemCount() - 1) || !appPagerAdapter.shouldLoadMore()) {
            return;
        }
        // A copy, so the page number added here never changes the extras kept for later loads.
        Bundle args = new Bundle(extras);
        args.putInt(getString(R.string.url_param_page), appPagerAdapter.getNextPage());
        // restartLoader replaces any earlier load with id 0, and forceLoad starts it at once.
        LoaderManager.getInstance(this).restartLoader(0, args, this).forceLoad();
        ControlGridProgress.showProgress(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app, menu);
        ControlConfigureSearch.configureSearch(menu, this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public Loader<ApplicationSummaryList> onCreateLoader(int id, Bundle args) {
        // Receives the copied extras with the page number, so the next page uses the list's
        // filters.
        return new LoaderApplicationsSummary(this, args);
    }

    /**
     * A failed load (null) adds nothing; the app shown stays as it is.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<ApplicationSummaryList> loader, ApplicationSummaryList applicationSummaryList) {
        // Hidden before the null check, so the progress also goes away when the load failed.
        ControlGridProgress.hideProgress(this);
        if (applicationSummaryList == null) {
            return;
        }
        // The count before the add is where the new items start: with 20 shown and 20 loaded,
        // items 20 to 39 are announced as inserted.
        int positionToStart = appPagerAdapter.size();
        appPagerAdapter.add(applicationSummaryList);
        appPagerAdapter.notifyItemRangeInserted(positionToStart, applicationSummaryList.size());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ApplicationSummaryList> loader) {
    }
}
