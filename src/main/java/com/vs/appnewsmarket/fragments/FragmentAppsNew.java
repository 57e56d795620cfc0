/*
 * Same app grid as FragmentAppsAll, but its search bundle also carries url_param_new_only set to
 * the string "true".
 */
package com.vs.appnewsmarket.fragments;

import android.os.Bundle;

import com.vs.appmarketdata.R;

public class FragmentAppsNew extends FragmentAppsAll {

    @Override
    public void addParamsForSearch(Bundle bundle) {
        super.addParamsForSearch(bundle);

        bundle.putString(getString(R.string.url_param_new_only), "true");
    }
}
