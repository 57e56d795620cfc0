/*
 * Limits the apps list search to new games by adding the games-only flag and a new-only parameter
 * on top of the parent's search parameters.
 */
package com.vs.appnewsmarket.fragments;

import android.os.Bundle;

import com.vs.appmarketdata.R;

public class FragmentGamesOnlyNew extends FragmentAppsAll {

    @Override
    public void addParamsForSearch(Bundle bundle) {
        super.addParamsForSearch(bundle);
        bundle.putBoolean(getString(R.string.url_param_games_only), true);
        // The new-only parameter is passed as the string "true", while games-only is passed as a
        // boolean.
        bundle.putString(getString(R.string.url_param_new_only), "true");
    }
}
