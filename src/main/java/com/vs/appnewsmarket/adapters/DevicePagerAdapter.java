/*
 * Backs a ViewPager2 that shows one FragmentDevice per phone summary, taken from a
 * PhoneSummaryList held by reference. add appends summaries from another result list and takes
 * over its search data. getItemCount reads the same list, so appended phones become new pages.
 */
package com.vs.appnewsmarket.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vs.appmarket.entity.PhoneSummary;
import com.vs.appmarket.entity.PhoneSummaryList;
import com.vs.appmarket.entity.SearchData;
import com.vs.appmarketdata.R;
import com.vs.appnewsmarket.fragments.FragmentDevice;

import java.util.List;

public class DevicePagerAdapter extends FragmentStateAdapter {

    private final FragmentActivity activity;
    private final PhoneSummaryList phoneSummaryList;

    public DevicePagerAdapter(FragmentActivity activity, PhoneSummaryList phoneSummaryList) {
        super(activity);
        this.activity = activity;
        this.phoneSummaryList = phoneSummaryList;
    }

    public void add(PhoneSummaryList phoneSummaryList){
        List<PhoneSummary> listPhoneSummary = phoneSummaryList.getListPhoneSummary();
        SearchData searchData = phoneSummaryList.getSearchData();
        // The incoming search data replaces the held one outright.
        this.phoneSummaryList.setSearchData(searchData);
        // Appended at the end, so pages already created keep their positions.
        this.phoneSummaryList.getListPhoneSummary().addAll(listPhoneSummary);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new FragmentDevice();

        List<PhoneSummary> listPhoneSummary = this.phoneSummaryList.getListPhoneSummary();
        // An empty list yields a FragmentDevice without arguments; otherwise position must be a
        // valid index.
        if ( !listPhoneSummary.isEmpty() ) {
            PhoneSummary phoneSummary = listPhoneSummary.get(position);

            // Pass objects to fragments
            Bundle bundle = new Bundle();
            // Keyed by the url_param_phone string resource, which FragmentDevice must use to read
            // the summary back.
            bundle.putSerializable(activity.getString(R.string.url_param_phone), phoneSummary);

            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getItemCount() {
        return phoneSummaryList.getListPhoneSummary().size();
    }

    public Integer getPage() {
        return phoneSummaryList.getPage();
    }

    public int size() {
        return phoneSummaryList.size();
    }

}
