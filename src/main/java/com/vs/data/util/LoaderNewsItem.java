/*
 * Background loader that fetches a single News item by id. It formats URL_NEWS_ITEM with a package
 * name and the id and parses the response through ControlGson.loadNews. The result is null when
 * the request or parsing fails.
 */
package com.vs.data.util;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.vs.appmarket.entity.News;
import com.vs.appmarketdata.R;

public class LoaderNewsItem extends AsyncTaskLoader<News> {
    private static News downloadDocument(String urlText) {
        return ControlCommonLoadData.loadData(urlText, ControlGson::loadNews);
    }

    private final Long id;
    private final String packageName;

    public LoaderNewsItem(Context context, Bundle args) {
        super(context);
        // A missing id defaults to 0 and is still requested.
        id = args.getLong(context.getString(R.string.url_param_news_id), 0);
        packageName = context.getApplicationContext().getPackageName();
    }

    /**
     * When useUsPackage is true, the US_PACKAGE string resource replaces the app's own package
     * name in the request URL.
     */
    public LoaderNewsItem(Context context, Bundle args, boolean useUsPackage) {
        super(context);
        id = args.getLong(context.getString(R.string.url_param_news_id), 0);
        if (useUsPackage) {
            packageName = context.getString(R.string.US_PACKAGE);
        } else {
            packageName = context.getApplicationContext().getPackageName();
        }
    }

    @Override
    public News loadInBackground() {
        final String urlString = getContext().getString(R.string.URL_NEWS_ITEM, packageName, id);

        return downloadDocument(urlString);
    }

}
