package com.vs.appnewsmarket.util;

import android.app.Activity;

import com.vs.appnewsmarket.ActivityHtmlPage;
import com.vs.appnewsmarket.R;

/**
 * What differs between versions of the app: its privacy page, and whether the phone details have
 * a header and a footer row (this version has neither).
 */
public final class ControlVersion {

    private ControlVersion() {
    }

    /**
     * Opens this app's privacy page, as privacy-[package].html under the privacy address, in the
     * in-app web page.
     */
    public static void startPrivacyPage(Activity activity) {
        // The parts are joined with no separator, so the constants must carry their own slashes
        // and dots.
        String url = ConstDefaults.PRIVACY_URL + ConstDefaults.PRIVACY + activity.getPackageName() + ConstDefaults.HTML;
        ActivityHtmlPage.openLink(activity, url, activity.getString(R.string.privacy_policy));
    }

    /**
     * Both answers are constant false in this version.
     */
    public static boolean isEnableDeviceHeader() {
        return false;
    }

    public static boolean isEnableDeviceFooter() {
        return false;
    }
}
