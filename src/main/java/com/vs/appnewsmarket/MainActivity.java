/*
 * Hosts the home screen, a ViewPager2 of section fragments with matching tabs, and the static
 * helpers the other activities share. onCreate sets the layout, then calls initActionBar, which
 * needs that layout for the toolbar, sets up ads, and attaches a SectionsPagerAdapter whose
 * fragments come from newInstance and the ControlSections list; page changes copy the section
 * title into the action bar subtitle. initFullScreen is gated by the static useFullScreen flag,
 * which every activity here checks before going full screen.
 */
package com.vs.appnewsmarket;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vs.appnewsmarket.sections.Section;
import com.vs.appnewsmarket.util.ControlConfigureSearch;
import com.vs.appnewsmarket.util.ControlDeprecated;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.appnewsmarket.util.ControlSections;
import com.vs.appnewsmarket.util.ControlVersion;

import java.util.List;

/**
 * Main Activity class.<br>
 *
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Shared static switch read by initFullScreen in every activity of the app; while false,
     * initFullScreen returns without touching the window.
     */
    public static boolean useFullScreen = false;

    /**
     * Uses the MaterialToolbar with id main_toolbar as the support action bar, so it must run
     * after setContentView; a runtime failure is logged and the activity carries on with no
     * toolbar set.
     */
    public static void initActionBar(AppCompatActivity activity) {
        try {
            MaterialToolbar toolbar = activity.findViewById(R.id.main_toolbar);
            activity.setSupportActionBar(toolbar);
        } catch (RuntimeException e) {
            ControlLibsAndAds.logException(e, activity);
        }
    }

    public static void initFullScreen(Activity activity) {
        if(!useFullScreen){
            return;
        }
        initFullScreenReal(activity);
    }

    private static void initFullScreenReal(Activity activity) {
        Window window = activity.getWindow();
        ControlDeprecated.showFullScreen(window);
    }

    /**
     * Creates the fragment for one home section from the section at sectionNumber, with the
     * section number and the section as a Serializable in its arguments; unlike the search version
     * it carries no query.
     */
    static Fragment newInstance(int sectionNumber, Activity activity) {
        List<Section> listSections = ControlSections.getListSections(activity);
        final Section section = listSections.get(sectionNumber);
        final Fragment fragment = section.createFragment();
        Bundle args = new Bundle();
        args.putInt(activity.getString(com.vs.appmarketdata.R.string.url_param_section_number), sectionNumber);
        args.putSerializable(activity.getString(com.vs.appmarketdata.R.string.url_param_section), section);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFullScreen(this);
        setContentView(R.layout.activity_main);
        initActionBar(this);
        //Initialize the ads and libraries for the main activity
        ControlLibsAndAds.initMainActivity(this);
        ActionBar actionBar = getSupportActionBar();
        String title = getResources().getString(R.string.app_name);
        if (null != actionBar) {
            actionBar.setTitle(title);
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        }
        // Create the adapter that will return a fragment for each section.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this);

        // Set up the ViewPager with the sections adapter.
        ViewPager2 viewPager = findViewById(R.id.pager);
        // Tagged with the vp_main string so this pager can be found by its tag.
        viewPager.setTag(getString(R.string.vp_main));
        viewPager.setAdapter(sectionsPagerAdapter);
        // One neighbouring page on each side stays built.
        viewPager.setOffscreenPageLimit(1);//prevent the unloading of cached sections

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        MainActivity activity = this;
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(ControlSections.getTitle(position, activity))).attach();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The subtitle follows the selected section, using the same title source as the
                // tabs.
                String titleSection = ControlSections.getTitle(position, activity);
                if (null != actionBar) {
                    actionBar.setSubtitle(titleSection);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, not only on creation, so ads are set up again whenever the screen
        // becomes visible.
        ControlLibsAndAds.initAds(this);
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

        // The privacy item opens the privacy page; other items go to the superclass.
        if (item.getItemId() == R.id.linkPrivacy) {
            //if it is linkPrivacy, show the link
            ControlVersion.startPrivacyPage(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A {@link FragmentStateAdapter} that returns a selected fragment corresponding to
     * one of the sections/tabs/pages.
     */
    static class SectionsPagerAdapter extends FragmentStateAdapter {

        private final MainActivity mainActivity;

        SectionsPagerAdapter(MainActivity mainActivity) {
            super(mainActivity);
            this.mainActivity = mainActivity;
        }

        @Override
        public Fragment createFragment(int position) {
            // Return the fragment of the section at this position.
            return newInstance(position, mainActivity);
        }

        @Override
        public int getItemCount() {
            return ControlSections.getListSections(mainActivity).size();
        }
    }

}
