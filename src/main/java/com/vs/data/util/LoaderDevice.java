/*
 * Background loader that fetches one Phone. The device id from the arguments and this app's
 * package name fill the URL_DEVICE template. ControlGson.loadPhone parses the response, giving
 * null on any failure.
 */
package com.vs.data.util;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.vs.appmarket.entity.Phone;
import com.vs.appmarketdata.R;

public class LoaderDevice extends AsyncTaskLoader<Phone> {
    private static Phone downloadDocument(String urlText) {
        return ControlCommonLoadData.loadData(urlText, ControlGson::loadPhone);
    }

    private final Long id;
    private final String packageName;

    public LoaderDevice(Context context, Bundle args) {
        super(context);
        // A missing id defaults to 0, which is still sent in the URL.
        id = args.getLong(context.getString(R.string.url_param_phone_id), 0L);
        packageName = context.getApplicationContext().getPackageName();
    }

    @Override
    public Phone loadInBackground() {
        final String urlString = getContext().getString(R.string.URL_DEVICE, packageName, id);
        return downloadDocument(urlString);
    }


}
