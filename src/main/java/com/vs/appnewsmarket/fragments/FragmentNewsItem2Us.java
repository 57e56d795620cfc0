package com.vs.appnewsmarket.fragments;

import android.os.Bundle;

import androidx.loader.content.Loader;

import com.vs.appmarket.entity.News;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.data.util.LoaderNewsItem;

/**
 * The US news template: the news item is loaded through the US package.
 */
public class FragmentNewsItem2Us extends FragmentNewsItem2 {

    @Override
    public Loader<News> onCreateLoader(int id, Bundle bundle) {
        // The progress shows as soon as the loader is created, before any data arrives.
        ControlGridProgress.showProgress(this);
        // getActivity() returns null if the fragment is not attached when the loader is created.
        return new LoaderNewsItem(getActivity(), bundle, true);
    }
}
