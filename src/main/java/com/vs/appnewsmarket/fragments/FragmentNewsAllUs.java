/*
 * Shows the same news grid as FragmentNewsAll, but builds its LoaderNews with an extra true
 * argument and adds the force-US-news flag, set to true, to every bundle that opens an item.
 */
package com.vs.appnewsmarket.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.vs.appmarket.entity.NewsList;
import com.vs.appnewsmarket.R;
import com.vs.data.util.LoaderNews;

public class FragmentNewsAllUs extends FragmentNewsAll {

    @Override
    public Loader<NewsList> onCreateLoader(int id, final Bundle args) {
        FragmentActivity activity = getActivity();
        return new LoaderNews(activity, args, true);
    }

    @Override
    protected void addCustomParam(Bundle bundle) {
        bundle.putBoolean(getString(R.string.url_param_force_us_news), true);
    }
}
