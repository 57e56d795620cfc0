/*
 * Background loader for one page of phone summaries, optionally filtered by a search query. Page
 * and query are read from the arguments at construction. loadInBackground formats devices_url with
 * the package name and page, appends the encoded search parameter when a query exists, and parses
 * the response into a PhoneSummaryList.
 */
package com.vs.data.util;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.vs.appmarket.entity.PhoneSummaryList;
import com.vs.appmarketdata.R;

public class LoaderDevices extends AsyncTaskLoader<PhoneSummaryList> {
    private static PhoneSummaryList downloadDocument(String urlText) {
        return ControlCommonLoadData.loadData(urlText, ControlGson::loadPhoneSummaryList);
    }

    private final int page;
    private final String query;
    private final String packageName;

    public LoaderDevices(Context context, Bundle args) {
        super(context);
        // Page defaults to 1, and a null query means no search parameter is added.
        page = args.getInt(context.getString(R.string.url_param_page), 1);
        query = args.getString(context.getString(R.string.url_param_query), null);
        packageName = context.getApplicationContext().getPackageName();
    }

    @Override
    public PhoneSummaryList loadInBackground() {
        final Context context = getContext();
        String urlString = context.getString(R.string.devices_url, packageName, page);
        if (query != null) {
            urlString += context.getString(R.string.search_param_devices, ControlCommonLoadData.encode(query));
        }
        return downloadDocument(urlString);
    }


}
