/*
 * Background loader for the application category list. It formats URL_APP_CATEGORIES with this
 * app's package name and parses the response into an AppCategoryList, which is null on failure.
 */
package com.vs.data.util;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.vs.appmarket.entity.AppCategoryList;
import com.vs.appmarketdata.R;

public class LoaderAppsCategories extends AsyncTaskLoader<AppCategoryList> {
    private static AppCategoryList downloadDocument(String urlText) {
        return ControlCommonLoadData.loadData(urlText, ControlGson::loadAppCategoryList);
    }

    private final String packageName;

    public LoaderAppsCategories(Context context, Bundle args) {
        super(context);
        // The package name is read once at construction and reused on each load.
        packageName = context.getApplicationContext().getPackageName();
    }

    @Override
    public AppCategoryList loadInBackground() {
        final String urlString = getContext().getString(R.string.URL_APP_CATEGORIES, packageName);
        return downloadDocument(urlString);
    }


}
