/*
 * Shows the apps of one category. The category name from the data extra sets the action bar title
 * through its label and is passed on to a FragmentAppsAllForCategory. That fragment is added to
 * the fragment container together with a Section naming its layout and title. The menu adds the
 * search action, and the up arrow closes the screen.
 */
package com.vs.appnewsmarket;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.vs.appnewsmarket.fragments.FragmentAppsAllForCategory;
import com.vs.appnewsmarket.sections.Section;
import com.vs.appnewsmarket.util.ControlAppData;
import com.vs.appnewsmarket.util.ControlConfigureSearch;
import com.vs.appnewsmarket.util.ControlLibsAndAds;

/**
 * The apps of one category, whose name comes in the data extra; the title is its label.
 */
public class ActivityAppsForCategory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.initFullScreen(this);
        ControlLibsAndAds.initAdsAll(this);
        setContentView(R.layout.activity_apps_for_category);
        MainActivity.initActionBar(this);
        // The category name is the one value that reaches both the title and the fragment.
        String category = getIntent().getStringExtra(getString(com.vs.appmarketdata.R.string.url_param_data));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(ControlAppData.getCategoryLabel(category, this));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        }
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            Fragment fragment = new FragmentAppsAllForCategory();
            Bundle args = new Bundle();
            // The category and the Section reach the fragment through its arguments, which the
            // framework keeps across recreation.
            args.putString(getString(com.vs.appmarketdata.R.string.url_param_category), category);
            args.putSerializable(getString(com.vs.appmarketdata.R.string.url_param_section),
                    new Section(FragmentAppsAllForCategory.class, R.layout.l_apps_list, R.string.section_apps_all));
            fragment.setArguments(args);
            // Adding it again on recreation would put a second list into the container.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app, menu);
        // Adds the search action to the menu inflated just before.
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
}
