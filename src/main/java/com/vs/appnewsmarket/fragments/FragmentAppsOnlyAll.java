/*
 * Same app grid as FragmentAppsAll, but it adds a boolean url_param_apps_only set to true to its
 * search parameters.
 */
package com.vs.appnewsmarket.fragments;

import android.os.Bundle;

import com.vs.appmarketdata.R;

public class FragmentAppsOnlyAll extends FragmentAppsAll {

    @Override
    public void addParamsForSearch(Bundle bundle) {
        super.addParamsForSearch(bundle);
        bundle.putBoolean(getString(R.string.url_param_apps_only), true);
    }
}
