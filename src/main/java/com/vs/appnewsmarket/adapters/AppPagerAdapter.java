/*
 * Backs a ViewPager2 that shows one FragmentApp per application summary, all read from a single
 * ApplicationSummaryList the adapter holds and grows. add appends a later page of results to that
 * list, and getItemCount reads the same list, so the appended summaries become further pages.
 * getPage, getPages and shouldLoadMore use the list's paging fields to decide whether another page
 * of results should be requested.
 */
package com.vs.appnewsmarket.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vs.appmarket.entity.ApplicationSummary;
import com.vs.appmarket.entity.ApplicationSummaryList;
import com.vs.appmarket.entity.SearchData;
import com.vs.appmarketdata.R;
import com.vs.appnewsmarket.common.ControlConfig;
import com.vs.appnewsmarket.fragments.FragmentApp;

import java.util.List;

public class AppPagerAdapter extends FragmentStateAdapter {

    private final FragmentActivity fragmentActivity;
    /**
     * Kept by reference from the constructor and changed in place by add, so the caller's list
     * object also sees the appended summaries.
     */
    private final ApplicationSummaryList applicationSummaryList;

    public AppPagerAdapter(FragmentActivity fragmentActivity, ApplicationSummaryList applicationSummaryList) {
        super(fragmentActivity);
        this.fragmentActivity = fragmentActivity;
        this.applicationSummaryList = applicationSummaryList;
    }


    public void add(ApplicationSummaryList applicationSummaryList){
        if (applicationSummaryList == null) {
            return;
        }
        List<ApplicationSummary> listApplicationSummary = applicationSummaryList.getListApplicationSummary();
        SearchData searchData = applicationSummaryList.getSearchData();
        // The incoming search data replaces the held one outright, so only the latest request's
        // parameters are kept.
        this.applicationSummaryList.setSearchData(searchData);
        // Appends to the end, so summaries already shown keep their positions.
        this.applicationSummaryList.getListApplicationSummary().addAll(listApplicationSummary);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {


        Fragment fragment = new FragmentApp();

        List<ApplicationSummary> listApplicationSummary = this.applicationSummaryList.getListApplicationSummary();
        // With an empty list the fragment is returned without arguments; otherwise position must
        // index into the list.
        if ( !listApplicationSummary.isEmpty() ) {
            ApplicationSummary applicationSummary = listApplicationSummary.get(position);

            // Pass objects to fragments
            Bundle bundle = new Bundle();
            // The key comes from a string resource, so FragmentApp must read its argument with the
            // same resource.
            bundle.putSerializable(fragmentActivity.getString(R.string.url_param_app), applicationSummary);

            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getItemCount() {
        return applicationSummaryList.getListApplicationSummary().size();
    }

    public Integer getPage() {
        return applicationSummaryList.getPage();
    }

    public Integer getPages() {
        return applicationSummaryList.getPages();
    }

    public List<ApplicationSummary> getListApplicationSummary() {
        return applicationSummaryList.getListApplicationSummary();
    }

    public int size() {
        return applicationSummaryList.size();
    }

    public boolean shouldLoadMore() {
        int nextPage = getNextPage();

        // Loading stops once the next page is past the known page count. For example, page 3 of 3
        // gives next page 4, which is greater than 3, so the result is false. With no page count
        // only the size cap applies.
        if ( getPages() != null && nextPage > getPages() ) {
            return false;
        }

        // Upper bound on the number of loaded items
        return ControlConfig.MAX_NUMBER_OF_APPS_IN_LIST > getListApplicationSummary().size();
    }

    public int getNextPage() {
        return getPage() + 1;
    }
}
