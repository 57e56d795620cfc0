/*
 * Background loader that fetches one Application. It fills the URL_APP template with this app's
 * package name and the id from the arguments, then parses the response through ControlGson. The
 * result is null on any network or parse failure.
 */
package com.vs.data.util;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.vs.appmarket.entity.Application;
import com.vs.appmarketdata.R;

public class LoaderApplication extends AsyncTaskLoader<Application> {
    private static Application downloadDocument(String urlText) {
        return ControlCommonLoadData.loadData(urlText, ControlGson::loadApplication);
    }

    private final String id;
    private final String packageName;

    public LoaderApplication(Context context, Bundle args) {
        super(context);
        // A missing id defaults to an empty string, which is still substituted into the URL.
        id = args.getString(context.getString(R.string.url_param_app_id), "");
        packageName = context.getApplicationContext().getPackageName();
    }

    @Override
    public Application loadInBackground() {
        final String urlString = getContext().getString(R.string.URL_APP, packageName, id);
        return downloadDocument(urlString);
    }

}
