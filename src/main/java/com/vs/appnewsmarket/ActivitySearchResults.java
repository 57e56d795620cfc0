/*
 * Shows search results as one tab per search section, each a fragment given the query. onCreate
 * hands the starting intent to onNewIntent, which rebuilds the layout, action bar and ads, takes
 * the query from an ACTION_SEARCH intent through handleIntent, and attaches a fresh
 * SectionsPagerAdapter carrying that query to the ViewPager2 and TabLayout. A later search intent
 * goes through the same path, so the whole screen is rebuilt with the new query.
 */
package com.vs.appnewsmarket;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vs.appnewsmarket.sections.Section;
import com.vs.appnewsmarket.util.ControlConfigureSearch;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.appnewsmarket.util.ControlSections;

import java.util.List;

public class ActivitySearchResults extends AppCompatActivity {

    /**
     * An intent that is not ACTION_SEARCH leaves the query empty rather than null.
     */
    private String query="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.initFullScreen(this);
        onNewIntent(getIntent());
    }

    /**
     * Handles the new intents
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setContentView(R.layout.activity_main);
        MainActivity.initActionBar(this);
        ControlLibsAndAds.initAdsAll(this);
        // The intent passed in carries the query: the first one from onCreate, or a new search.
        handleIntent(intent);
        // Create the adapter that will return a fragment for each of the
        // search sections of the activity.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, query);

        // Set up the ViewPager with the sections adapter.
        ViewPager2 viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        // Up to ten sections on each side stay built, so switching tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(10);//prevent the unloading of cached sections

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(ControlSections.getListSections(this).get(position).getTitle(this))).attach();
        ActionBar actionBar = getSupportActionBar();
        String title = getResources().getString(R.string.app_name);
        if (actionBar != null) {
            // handleIntent has already put the query in the title for a search intent; the app
            // name is only used when no title was set.
            if(null == actionBar.getTitle()) {
                actionBar.setTitle(title);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        }
    }

    /**
     * Extract the search query from the search intent
     *
     * @param intent the intent
     */
    private void handleIntent(Intent intent) {

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(query);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Elaborate the action bar menu
        getMenuInflater().inflate(R.menu.main, menu);
        ControlConfigureSearch.configureSearch(menu, this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation goes to MainActivity through navigateUpTo instead of just finishing.
        if (id == android.R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            navigateUpTo(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the fragment for one search section: the section at sectionNumber in the search list
     * creates it, and the arguments carry the section number, the section itself as a Serializable
     * and the query. A sectionNumber outside the list makes get throw.
     */
    static Fragment newInstance(int sectionNumber, String query, Activity activity) {
        List<Section> listSections = ControlSections.getListSectionsForSearch(activity);
        final Section section = listSections.get(sectionNumber);
        final Fragment fragment = section.createFragment();
        Bundle args = new Bundle();
        args.putInt(activity.getString(com.vs.appmarketdata.R.string.url_param_section_number), sectionNumber);
        args.putSerializable(activity.getString(com.vs.appmarketdata.R.string.url_param_section), section);
        args.putString(activity.getString(R.string.url_param_query), query);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * A {@link FragmentStateAdapter} that returns a selected fragment corresponding to
     * one of the sections/tabs/pages.
     */
    static class SectionsPagerAdapter extends FragmentStateAdapter {

        /**
         * The same query goes to every fragment this adapter creates; a new query needs a new
         * adapter, which onNewIntent builds.
         */
        private final String query;
        private final Activity activity;

        SectionsPagerAdapter(FragmentActivity fragmentActivity, String query) {
            super(fragmentActivity);
            this.query = query;
            this.activity = fragmentActivity;
        }

        @Override
        public Fragment createFragment(int position) {
            // Return the fragment of the search section at this position.
            return newInstance(position, query, activity);
        }

        @Override
        public int getItemCount() {
            // The tab count is the size of the search section list, the same list newInstance
            // indexes.
            return ControlSections.getListSectionsForSearch(activity).size();
        }
    }

}
