/*
 * Shows a swipeable list of news items in a ViewPager2 and pages more in from a loader as the user
 * reaches the end. initCreate reads the start index, the news JSON (falling back to the copy in
 * shared preferences) and the search query from getAppParams, which a subclass may override, then
 * builds the NewsPagerAdapter from the parsed list. Each page selection runs
 * loadMoreNews(position); on the last item it restarts loader 0 with the next page number and the
 * query, and onLoadFinished appends the result to the adapter and announces the inserted range.
 * The singleNewsMode flag, set by a subclass, turns paging off.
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

import com.vs.appmarket.entity.NewsList;
import com.vs.appnewsmarket.adapters.NewsPagerAdapter;
import com.vs.appnewsmarket.common.ControlConfig;
import com.vs.appnewsmarket.util.ControlConfigureSearch;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.data.util.ControlGson;
import com.vs.data.util.LoaderNews;

public class ActivityNews extends AppCompatActivity implements LoaderManager.LoaderCallbacks<NewsList> {

    private NewsPagerAdapter newsPagerAdapter;
    private String query;
    /**
     * Passed to every LoaderNews created in onCreateLoader; read from the intent with a default of
     * false.
     */
    private boolean forceUsNews;
    /**
     * Package-private so that a subclass can set it from getAppParams, which runs inside
     * initCreate before any load is started.
     */
    boolean singleNewsMode;//if true, load only the news for the passed id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.initFullScreen(this);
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
        Bundle extras = getAppParams();
        // An absent index yields 0, which leaves the pager on its first item.
        int index = extras.getInt(getString(com.vs.appmarketdata.R.string.url_param_index));
        SharedPreferences sharedPref = getSharedPreferences(ControlConfig.PARAMS_PREFERENCES, Context.MODE_PRIVATE);
        String newsJson = extras.getString(getString(com.vs.appmarketdata.R.string.url_param_data));
        // A missing or empty data extra falls back to the news JSON stored in shared preferences;
        // if that is also absent, null is handed to ControlGson.loadNewsList.
        if( (newsJson == null) || newsJson.isEmpty() ){
            newsJson = sharedPref.getString(ControlConfig.PARAMS_PREFERENCES_NEWS, null);
        }
        query = extras.getString(getString(R.string.url_param_query));
        NewsList newsList = ControlGson.loadNewsList(newsJson);
        forceUsNews = extras.getBoolean(getString(R.string.url_param_force_us_news), false);
        ViewPager2 viewPager = findViewById(R.id.pager);
        newsPagerAdapter = new NewsPagerAdapter(this, newsList);
        viewPager.setAdapter(newsPagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        ActionBar actionBar = getSupportActionBar();
        String title = getResources().getString(R.string.app_name);
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                loadMoreNews(position);
            }
        });
        if (0 < index) {
            viewPager.setCurrentItem(index);
        }
        // Checked once here as well, so that a list whose current item is already the last one,
        // such as a single item at index 0, asks for the next page without waiting for a swipe.
        loadMoreNews(viewPager.getCurrentItem());
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        }
    }

    /**
     * Returns the launching intent's extras; initCreate reads them without a null check, and
     * ActivityNewsForId replaces them with a bundle it builds itself.
     */
    Bundle getAppParams() {
        return getIntent().getExtras();
    }

    private void loadMoreNews() {
        if(singleNewsMode) {//if load only the news for a passed id do not attempt to load other news
            return;
        }
        //if there are more news to load then load them
        int page = newsPagerAdapter.getPage() + 1;
        if((null != newsPagerAdapter.getPages()) && (page > newsPagerAdapter.getPages())) {
            return;
        }
        if(ControlConfig.MAX_NUMBER_OF_NEWS_IN_LIST <= newsPagerAdapter.getListNews().size()){
            //do not enter over 10000*5 rows.
            return;
        }
        Bundle args = new Bundle();
        args.putInt(getString(R.string.url_param_page), page);
        args.putString(getString(R.string.url_param_query), query);
        // Restarting loader 0 replaces any earlier load of this activity, so the latest requested
        // page is the one delivered to onLoadFinished; forceLoad starts it at once.
        LoaderManager.getInstance(this).restartLoader(0, args, this).forceLoad();
        ControlGridProgress.showProgress(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Elaborate the action bar menu
        getMenuInflater().inflate(R.menu.app, menu);
        ControlConfigureSearch.configureSearch(menu, this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow set in initCreate simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public Loader<NewsList> onCreateLoader(int id, Bundle args) {
        return new LoaderNews(this, args, forceUsNews);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<NewsList> loader, NewsList news) {
        ControlGridProgress.hideProgress(this);
        // The range starts at the first new item. With 10 items and 5 new ones, the range is
        // positions 10 to 14.
        int positionToStart = newsPagerAdapter.size();
        newsPagerAdapter.add(news);
        // A failed load brings null, which add has logged; nothing was added.
        if (news == null) {
            return;
        }
        int count = news.size();
        newsPagerAdapter.notifyItemRangeInserted(positionToStart, count);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<NewsList> loader) {

    }

    /**
     * Only the last position asks for more: with 20 items, position 19 triggers a load and earlier
     * positions do nothing.
     */
    void loadMoreNews(int position) {
        if(position == (newsPagerAdapter.getItemCount() -1)) {
            //if at last position try to load more news
            loadMoreNews();
        }
    }
}
