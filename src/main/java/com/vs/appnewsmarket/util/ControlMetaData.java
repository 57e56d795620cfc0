package com.vs.appnewsmarket.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;

/**
 * Reads the settings that the manifest gives as application meta-data. The news settings are read
 * without a context, from the meta-data that init took when a screen started.
 */
public final class ControlMetaData {

    private static final String ADMOB_INTERSTITIAL_ID = "ADMOB_INTERSTITIAL_ID";
    private static final String DISABLE_ADMOB = "DISABLE_ADMOB";
    private static final String DISABLE_NEWS = "DISABLE_NEWS";
    private static final String DISABLE_US_NEWS = "DISABLE_US_NEWS";

    /**
     * Bundle.EMPTY until init runs, so the news flags read as off, and both news lists as enabled,
     * before any screen has started.
     */
    private static Bundle metaData = Bundle.EMPTY;

    private ControlMetaData() {
    }

    static void init(Context context) {
        metaData = readMetaData(context);
    }

    private static Bundle readMetaData(Context context) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none, so this never returns null.
            return bundle != null ? bundle : Bundle.EMPTY;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }

    /**
     * A flag given as "true" is on, whether the manifest parser kept it as a boolean or as text.
     */
    private static boolean isOn(Bundle bundle, String key) {
        // A missing key gives "null", which parses as false. A Boolean true or the text "true" in
        // any case parses as true.
        return Boolean.parseBoolean(String.valueOf(bundle.get(key)));
    }

    public static String getMetaDataAdMobInterstitialId(Activity activity) {
        // Read fresh from the package manager on each call, not from the meta-data that init took.
        Object id = readMetaData(activity).get(ADMOB_INTERSTITIAL_ID);
        return id != null ? id.toString() : null;
    }

    public static boolean getMetaDataDisableAdmob(Activity activity) {
        return isOn(readMetaData(activity), DISABLE_ADMOB);
    }

    public static boolean getMetaDataDisableNews() {
        return isOn(metaData, DISABLE_NEWS);
    }

    public static boolean getMetaDataDisableUsNews() {
        return isOn(metaData, DISABLE_US_NEWS);
    }

    public static boolean isAvailable(String value) {
        // Both null and the empty string count as not available.
        return value != null && !value.isEmpty();
    }

    public static boolean isInEU(Activity activity) {
        return ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
    }
}
