/*
 * Background loader for one page of application summaries. The constructor copies the filter
 * arguments out of the Bundle. loadInBackground chooses a list action and formats the base URL
 * with that action, the package name and the page. It then appends the optional category, search
 * and new-only parameters before fetching and parsing through ControlCommonLoadData and
 * ControlGson.
 */
package com.vs.data.util;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.vs.appmarket.entity.ApplicationSummaryList;
import com.vs.appmarketdata.R;

public class LoaderApplicationsSummary extends AsyncTaskLoader<ApplicationSummaryList> {
    private static ApplicationSummaryList downloadDocument(String urlText) {
        return ControlCommonLoadData.loadData(urlText, ControlGson::loadApplicationSummaryList);
    }

    private final int page;
    private final String category;
    private final String query;
    private final String packageName;
    private final String newOnly;
    private final boolean appsOnly;
    private final boolean gamesOnly;


    public LoaderApplicationsSummary(Context context, Bundle args) {
        super(context);
        // Page defaults to 1. The string filters default to null, which leaves their parameter out
        // of the URL, and both type flags default to false.
        page = args.getInt(context.getString(R.string.url_param_page), 1);
        category = args.getString(context.getString(R.string.url_param_category), null);
        query = args.getString(context.getString(R.string.url_param_query), null);
        newOnly = args.getString(context.getString(R.string.url_param_new_only), null);
        appsOnly = args.getBoolean(context.getString(R.string.url_param_apps_only), false);
        gamesOnly = args.getBoolean(context.getString(R.string.url_param_games_only), false);

        packageName = context.getApplicationContext().getPackageName();
    }

    @Override
    public ApplicationSummaryList loadInBackground() {
        final Context context = getContext();
        final String actionType;
        // appsOnly wins when both flags are set, and with neither set the general app list action
        // is used.
        if (appsOnly) {
            actionType = context.getString(R.string.action_apps_list);
        } else if (gamesOnly) {
            actionType = context.getString(R.string.action_games_list);
        } else {
            actionType = context.getString(R.string.action_app_list);
        }

        String urlString = context.getString(R.string.base_url, actionType, packageName, page);

        // Each filter value is URL-encoded before substitution, so characters such as spaces or
        // ampersands in a query stay inside their parameter. Fragments are always appended in the
        // order category, search, new-only.
        if (category != null) {
            urlString += context.getString(R.string.category_param, ControlCommonLoadData.encode(category));
        }
        if (query != null) {
            urlString += context.getString(R.string.search_param, ControlCommonLoadData.encode(query));
        }
        if (newOnly != null) {
            urlString += context.getString(R.string.new_only_param, ControlCommonLoadData.encode(newOnly));
        }
        return downloadDocument(urlString);
    }


}
