package com.vs.appnewsmarket.fragments;

import android.os.Bundle;

import com.vs.appmarketdata.R;

/**
 * Combines both filters: new-only as the string "true" and apps-only as a boolean, matching
 * FragmentAppsNew and FragmentAppsOnlyAll.
 */
public class FragmentAppsOnlyNew extends FragmentAppsAll {

    @Override
    public void addParamsForSearch(Bundle bundle) {
        super.addParamsForSearch(bundle);

        bundle.putString(getString(R.string.url_param_new_only), "true");
        bundle.putBoolean(getString(R.string.url_param_apps_only), true);
    }
}
