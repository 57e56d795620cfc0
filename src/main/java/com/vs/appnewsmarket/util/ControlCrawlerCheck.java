/*
 * Decides whether the device looks like an automated crawler by searching the lower-cased
 * manufacturer and model for a name taken from resources. Any runtime failure gives false.
 */
package com.vs.appnewsmarket.util;

import android.content.Context;
import android.os.Build;

import com.vs.appmarketdata.R;

import java.util.Locale;

public final class ControlCrawlerCheck {
    private ControlCrawlerCheck() {
    }

    public static boolean isCrawler(Context context) {
        try {
            String manufacturer = (null != Build.MANUFACTURER ? Build.MANUFACTURER : "");
            String model = (null != Build.MODEL ? Build.MODEL : "");

            manufacturer = manufacturer.toLowerCase(Locale.ENGLISH);
            model = model.toLowerCase(Locale.ENGLISH);

            // The resource string is not lower-cased here, so it can only match when it is stored
            // in lower case.
            String crawlerName = context.getString(R.string.APP_CRAWLER);

            if (manufacturer.contains(crawlerName) || model.contains(crawlerName)) {
                return true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return false;
    }

}
