/*
 * Declares what an ad integration supplies: ad setup for an activity or an application, adding and
 * creating ad providers, registering a consent test device, and whether ads show at start.
 */
package com.vs.appnewsmarket.util;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.ads.consent.ConsentInformation;

import java.util.List;

public interface ControlAdsContract {
    void initAds(Activity activity);

    void initAds(Application application);

    void addProviders(List<? super AdProvider> providers, Activity activity);

    void addTestDevice(ConsentInformation consentInformation);

    AdProvider createAdProvider(@NonNull Activity activity, @NonNull String adMobInterstitialId);

    boolean isAdsOnStart(Activity activity);
}
