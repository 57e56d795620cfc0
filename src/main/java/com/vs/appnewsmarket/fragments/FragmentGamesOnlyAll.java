/*
 * Limits the apps list search to games by adding the games-only flag on top of the parent's search
 * parameters.
 */
package com.vs.appnewsmarket.fragments;

import android.os.Bundle;

import com.vs.appmarketdata.R;

public class FragmentGamesOnlyAll extends FragmentAppsAll {

    @Override
    public void addParamsForSearch(Bundle bundle) {
        super.addParamsForSearch(bundle);
        bundle.putBoolean(getString(R.string.url_param_games_only), true);
    }
}
