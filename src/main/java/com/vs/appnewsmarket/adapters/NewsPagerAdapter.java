/*
 * Backs a ViewPager2 that shows one fragment per news item, taken from a NewsList held by
 * reference. add appends a later result page and takes over its search data. getItemCount reads
 * the same list, so appended news items become new pages. The fragment template for each page is
 * chosen from two ControlMetaData flags.
 */
package com.vs.appnewsmarket.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vs.appmarket.entity.News;
import com.vs.appmarket.entity.NewsList;
import com.vs.appmarket.entity.SearchData;
import com.vs.appmarketdata.R;
import com.vs.appnewsmarket.fragments.FragmentNewsItem2;
import com.vs.appnewsmarket.fragments.FragmentNewsItem2Us;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.appnewsmarket.util.ControlMetaData;

import java.util.List;

public class NewsPagerAdapter extends FragmentStateAdapter {

    private final AppCompatActivity activity;
    private final NewsList newsList;

    public NewsPagerAdapter(AppCompatActivity activity, NewsList newsList) {
        super(activity);
        this.activity = activity;
        this.newsList = newsList;
    }


    public void add(NewsList newsListParam){
        // A null list is reported through ControlLibsAndAds.logException and otherwise ignored,
        // leaving the held list unchanged.
        if (newsListParam == null) {
            ControlLibsAndAds.logException(new Exception("newsListParam==null"), activity);
            return;
        }
        List<News> listNews = newsListParam.getListNews();
        SearchData searchData = newsListParam.getSearchData();
        this.newsList.setSearchData(searchData);
        this.newsList.getListNews().addAll(listNews);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        Fragment fragment;


        // The US template is used only when the news flag is set and the US news flag is not; for
        // example, true and false gives FragmentNewsItem2Us. All three other combinations give
        // FragmentNewsItem2.
        if (ControlMetaData.getMetaDataDisableNews()) {
            if (!ControlMetaData.getMetaDataDisableUsNews()) {
                fragment = new FragmentNewsItem2Us(); // US News Template
            } else {
                fragment = new FragmentNewsItem2(); // Default News Template
            }
        } else {
            fragment = new FragmentNewsItem2(); // Default News Template
        }

        List<News> listNews = this.newsList.getListNews();
        // With no news loaded the chosen fragment gets no arguments; otherwise position must be a
        // valid index.
        if ( !listNews.isEmpty() ) {
            News news = listNews.get(position);

            // Pass objects to fragments
            Bundle bundle = new Bundle();
            // Both templates receive the item under the same url_param_news key.
            bundle.putSerializable(activity.getString(R.string.url_param_news), news);

            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getItemCount() {
        return newsList.getListNews().size();
    }

    public Integer getPage() {
        return newsList.getPage();
    }

    public Integer getPages() {
        return newsList.getPages();
    }

    public List<News> getListNews() {
        return newsList.getListNews();
    }

    public int size() {
        return newsList.size();
    }

}
