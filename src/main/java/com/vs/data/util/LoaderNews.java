/*
 * Background loader for one page of news, optionally filtered by a search query. Arguments are
 * read at construction. loadInBackground formats news_url with a package name and the page,
 * appends the encoded search parameter if a query exists, and parses the response with
 * ControlGson.loadNewsList.
 */
package com.vs.data.util;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.vs.appmarket.entity.NewsList;
import com.vs.appmarketdata.R;

public class LoaderNews extends AsyncTaskLoader<NewsList> {
    private static NewsList downloadDocument(String urlText) {
        return ControlCommonLoadData.loadData(urlText, ControlGson::loadNewsList);
    }

    private final int page;
    private final String query;
    private final String packageName;

    public LoaderNews(Context context, Bundle args) {
        super(context);
        page = args.getInt(context.getString(R.string.url_param_page), 1);
        query = args.getString(context.getString(R.string.url_param_query), null);
        packageName = context.getApplicationContext().getPackageName();
    }

    /**
     * Behaves like the two-argument constructor, except that when useUsPackage is true the
     * US_PACKAGE string resource replaces the app's own package name in the URL.
     */
    public LoaderNews(Context context, Bundle args, boolean useUsPackage) {
        super(context);
        page = args.getInt(context.getString(R.string.url_param_page), 1);
        query = args.getString(context.getString(R.string.url_param_query), null);
        if (useUsPackage) {
            packageName = context.getString(R.string.US_PACKAGE);
        } else {
            packageName = context.getApplicationContext().getPackageName();
        }
    }

    @Override
    public NewsList loadInBackground() {
        final Context context = getContext();
        String urlString = context.getString(R.string.news_url, packageName, page);
        // Only a null query leaves the search parameter off, so an empty query is still appended
        // as an empty value.
        if (query != null) {
            urlString += context.getString(R.string.search_param_news, ControlCommonLoadData.encode(query));
        }

        return downloadDocument(urlString);
    }

}
