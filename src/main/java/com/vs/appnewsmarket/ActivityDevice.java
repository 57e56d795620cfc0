/*
 * Shows phone details in a ViewPager2 over a phone summary list read as JSON from shared
 * preferences, opened at the index in the extras. Every page selection, and the start page too,
 * goes through loadMoreDevices. At the last page it asks LoaderDevices for the adapter's next
 * page, with the extras as search parameters. onLoadFinished appends each result to the adapter,
 * which holds all loaded phones; phoneSummaryList stays the first list and only supplies the page
 * count.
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

import com.vs.appmarket.entity.PhoneSummaryList;
import com.vs.appnewsmarket.adapters.DevicePagerAdapter;
import com.vs.appnewsmarket.common.ControlConfig;
import com.vs.appnewsmarket.util.ControlConfigureSearch;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.data.util.ControlGson;
import com.vs.data.util.LoaderDevices;

/**
 * The phone details, swiping between the phones of the list that opened them; at its last phone
 * the list's next page is loaded.
 */
public class ActivityDevice extends AppCompatActivity implements LoaderManager.LoaderCallbacks<PhoneSummaryList> {

    private DevicePagerAdapter devicePagerAdapter;
    /**
     * The list read at start. After that only its page count is used, since loaded pages go into
     * the adapter.
     */
    private PhoneSummaryList phoneSummaryList;
    /**
     * The search parameters of the list that opened this screen, copied into each load.
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.initFullScreen(this);
        try {
            // Runtime failures while building the screen are logged rather than crashing it.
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
        // A missing index reads as 0, the first phone.
        int index = extras.getInt(getString(com.vs.appmarketdata.R.string.url_param_index));
        SharedPreferences sharedPref = getSharedPreferences(ControlConfig.PARAMS_PREFERENCES, Context.MODE_PRIVATE);
        String devicesJson = sharedPref.getString(ControlConfig.PARAMS_PREFERENCES_DEVICES, null);
        phoneSummaryList = ControlGson.loadPhoneSummaryList(devicesJson);
        ViewPager2 viewPager = findViewById(R.id.pager);
        devicePagerAdapter = new DevicePagerAdapter(this, phoneSummaryList);
        viewPager.setAdapter(devicePagerAdapter);
        // One page is kept built on each side of the shown one.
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
                loadMoreDevices(position);
            }
        });
        if (0 < index) {
            viewPager.setCurrentItem(index, false);
        }
        // Covers a start page that is already the last one, where no selection event fires.
        loadMoreDevices(viewPager.getCurrentItem());
    }

    void loadMoreDevices(int position) {
        if (position != devicePagerAdapter.getItemCount() - 1) {
            return;
        }
        // The page after the last one loaded into the adapter.
        int page = devicePagerAdapter.getPage() + 1;
        Integer pages = phoneSummaryList.getPages();
        // Stops when the page count is known and has been passed, for example 5 pages with page 6
        // requested. It also stops when the adapter already holds the maximum number of phones. A
        // null page count puts no limit on pages.
        if (((null != pages) && (page > pages)) || (ControlConfig.MAX_NUMBER_OF_DEVICES_IN_LIST <= devicePagerAdapter.size())) {
            return;
        }
        // A copy, so the page number never lands in the extras themselves.
        Bundle args = new Bundle(extras);
        args.putInt(getString(R.string.url_param_page), page);
        // Replaces any running load with id 0 and starts it at once.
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
    public Loader<PhoneSummaryList> onCreateLoader(int id, Bundle args) {
        return new LoaderDevices(this, args);
    }

    /**
     * A failed load (null) adds nothing; the phone shown stays as it is.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<PhoneSummaryList> loader, PhoneSummaryList phoneSummaryListMore) {
        // Hidden before the null check, so a failed load also clears the progress.
        ControlGridProgress.hideProgress(this);
        if (phoneSummaryListMore == null) {
            return;
        }
        // The size before the add is the first new position: 30 phones plus 30 more announce
        // positions 30 to 59 as inserted.
        int positionToStart = devicePagerAdapter.size();
        devicePagerAdapter.add(phoneSummaryListMore);
        devicePagerAdapter.notifyItemRangeInserted(positionToStart, phoneSummaryListMore.size());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<PhoneSummaryList> loader) {
    }
}
