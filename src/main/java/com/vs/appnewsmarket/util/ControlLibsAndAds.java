package com.vs.appnewsmarket.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.vs.ads.ControlAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the ads and libraries of the screens, runs the ads step before an item opens, and logs
 * the errors that the screens catch.
 */
public final class ControlLibsAndAds {

    private static final String TAG = "ControlLibsAndAds";
    private static final String ADS_COUNTER = "ads";
    /**
     * An interstitial is due on every third item opened, and at most once a minute.
     */
    private static final int ADS_EVERY_NTH_ACTION = 3;
    private static final int ADS_MIN_MINUTES = 1;

    /**
     * True once an interstitial has loaded; ControlAds clears it when the next load starts.
     */
    public static boolean isInterstitialLoaded;
    public static boolean disableAds;
    public static boolean disableAppRater;
    /**
     * The action that the ads step holds back; it runs when no ad shows or the ad is dismissed.
     */
    public static ActionExecute actionExecuteParent;

    private static final List<AdProvider> listAdProviders = new ArrayList<>();

    private ControlLibsAndAds() {
    }

    /**
     * The program's ads: ControlAds is registered the first time it is needed.
     */
    private static ControlAdsContract getControlAdsContract() {
        if (ControlAdsContractInstance.getControlAdsContract() == null) {
            ControlAdsContractInstance.setControlAdsContract(new ControlAds());
        }
        return ControlAdsContractInstance.getControlAdsContract();
    }

    public static void initMainActivity(Activity activity) {
        ControlMetaData.init(activity);
        // The main screen sets up the ads with the application, not the activity.
        getControlAdsContract().initAds(activity.getApplication());
    }

    public static void initAds(Activity activity) {
        getControlAdsContract().initAds(activity);
        initAdsAll(activity);
    }

    /**
     * Loads the interstitials of the registered providers for this screen, unless the ads are off
     * (by the flag or the manifest) or the device is a crawler.
     */
    public static void initAdsAll(Activity activity) {
        ControlMetaData.init(activity);
        // The list is cleared first, so that with ads off no provider of an earlier screen stays.
        // showAdsOnStartAction then finds none and runs its action at once.
        listAdProviders.clear();
        ControlAdsContract controlAdsContract = getControlAdsContract();
        if (disableAds || ControlCrawlerCheck.isCrawler(activity) || !controlAdsContract.isAdsOnStart(activity)) {
            return;
        }
        controlAdsContract.addProviders(listAdProviders, activity);
        for (AdProvider adProvider : listAdProviders) {
            adProvider.load();
        }
    }

    /**
     * Runs the action exactly once: after a loaded interstitial when one is due, else at once.
     */
    public static void showAdsOnStartAction(Context context, ActionExecute action) {
        // Stored before any ad shows, so a shown ad can run the action when it is dismissed.
        actionExecuteParent = action;
        boolean isDue = ControlCountThings.isNthTimeAndMin(context, ADS_COUNTER, ADS_EVERY_NTH_ACTION, ADS_MIN_MINUTES);
        if (isDue) {
            // Only the first loaded provider in list order shows. With none loaded, the action
            // runs below even when an ad is due.
            for (AdProvider adProvider : listAdProviders) {
                if (adProvider.isLoaded()) {
                    adProvider.execute();
                    // The action is left to actionExecuteParent here. Running it as well would run
                    // it twice.
                    return;
                }
            }
        }
        action.execute();
    }

    public static boolean isEmulator() {
        // A match on any one of these build strings counts as an emulator.
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.PRODUCT.contains("sdk");
    }

    public static void logException(Exception e, Context context) {
        Log.e(TAG, String.valueOf(context), e);
    }

    public static void logNullException(NullPointerException e, Context context) {
        Log.e(TAG, "null in " + context, e);
    }
}
