/*
 * Shows an app's screenshots in a ViewPager2, taking the list of screenshot addresses and the
 * start index from the extras; the up arrow closes the screen.
 */
package com.vs.appnewsmarket;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.vs.appnewsmarket.adapters.RecyclerAdapterForAppScreens;

import java.util.ArrayList;

/**
 * The screenshots of an app, large, opened at the one tapped.
 */
public class ActivityAppScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.initFullScreen(this);
        setContentView(R.layout.activity_news_item);
        MainActivity.initActionBar(this);
        Bundle extras = getIntent().getExtras();
        // The screenshot list and the start index come from the screen that opened this one; a
        // missing index reads as 0, the first screenshot.
        ArrayList<String> listScreens = extras.getStringArrayList(getString(com.vs.appmarketdata.R.string.url_param_screens));
        int index = extras.getInt(getString(com.vs.appmarketdata.R.string.url_param_index));
        ViewPager2 viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new RecyclerAdapterForAppScreens(this, listScreens));
        // Jumps straight to the tapped screenshot, without animation.
        viewPager.setCurrentItem(index, false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.app_name));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar closes this screen and returns to the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
