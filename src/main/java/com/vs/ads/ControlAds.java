/*
 * Supplies AdMob interstitial ads through the AdProvider contract. addProviders reads an
 * interstitial unit id from the activity's metadata and, when it is available, adds a provider
 * made by the registered contract instance. A provider's load() requests an ad asynchronously; on
 * success the ad lands in the shared field interstitialLast and the static
 * ControlLibsAndAds.isInterstitialLoaded flag turns true. execute() then shows that ad, or runs
 * ControlLibsAndAds.actionExecuteParent at once when no ad is ready, so load must come first for
 * an ad to appear.
 */
package com.vs.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vs.appnewsmarket.util.AdProvider;
import com.vs.appnewsmarket.util.ConstDefaults;
import com.vs.appnewsmarket.util.ControlAdsContract;
import com.vs.appnewsmarket.util.ControlAdsContractInstance;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.appnewsmarket.util.ControlMetaData;

import java.util.List;

public class ControlAds implements ControlAdsContract {

    /**
     * Outer-class field, so every AdProviderAdmob created by this ControlAds shares it; set to
     * null after a failed load, a failed show, a shown ad or a dismissal.
     */
    InterstitialAd interstitialLast;

    @Override
    public AdProvider createAdProvider(Activity activity, String adMobInterstitialId) {
        return new AdProviderAdmob(adMobInterstitialId, activity);
    }

    private class AdProviderAdmob implements AdProvider {

        private final String adMobInterstitialId;
        private final Activity activity;

        public AdProviderAdmob(String adMobInterstitialId, Activity activity) {
            this.adMobInterstitialId = adMobInterstitialId;
            this.activity = activity;
        }

        public void load() {

            // Works on a local copy because the field is final and the emulator override must not
            // change it.
            String adMobInterstitialId = this.adMobInterstitialId;
            // emulators get Google's test interstitial unit
            if (ControlLibsAndAds.isEmulator()) {
                adMobInterstitialId = ConstDefaults.DEFAULT_AD_MOB_ID;
            }

            // Cleared before the request so isLoaded() reports false while this load is in flight.
            ControlLibsAndAds.isInterstitialLoaded = false;
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            if (ControlMetaData.isInEU(activity)) {
                // Asks AdMob for non-personalized ads for users that ControlMetaData places in the
                // EU.
                extras.putString("npa", "1");
            }
            // The rating goes with every request, in the EU and outside it.
            extras.putString("max_ad_content_rating", "G");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            AdRequest adRequest = adRequestBuilder.build();
            InterstitialAd.load(activity, adMobInterstitialId, adRequest,
                    new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            ControlLibsAndAds.isInterstitialLoaded = true;
                            interstitialLast = interstitialAd;
                            // Must follow the assignment above, since initAdMore dereferences
                            // interstitialLast.
                            initAdMore();
                            Log.i("ContentValues", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialLast = null;
                        }


                    });
        }

        public boolean isLoaded() {
            return ControlLibsAndAds.isInterstitialLoaded;
        }

        public void execute() {
            // Both checks matter: the flag is only reset when load starts, while the ad reference
            // is also cleared on failure and after showing, so a stale true flag still falls back.
            if (ControlLibsAndAds.isInterstitialLoaded && interstitialLast != null) {
                try {
                    interstitialLast.show(activity);
                    // Returns without running the parent action; the full-screen callbacks run it
                    // after dismissal or a failed show.
                    return;
                } catch (RuntimeException e) {
                    // A throwing show is logged and falls through, so the parent action still
                    // runs.
                    ControlLibsAndAds.logException(e, activity);
                }
            }
            ControlLibsAndAds.actionExecuteParent.execute();
        }

    }

    /**
     * Attaches callbacks to the current ad; both dismissal and a failed show continue with
     * actionExecuteParent, and each path drops the ad so it is not shown twice.
     */
    void initAdMore() {
        interstitialLast.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                ControlLibsAndAds.actionExecuteParent.execute();
                interstitialLast = null;
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Cleared as soon as the ad appears, so a later execute() cannot reuse this ad.
                interstitialLast = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                ControlLibsAndAds.actionExecuteParent.execute();
                interstitialLast = null;
            }
        });
    }

    @Override
    public void initAds(Activity activity) {

    }

    @Override
    public void initAds(Application application) {
    }

    @Override
    public void addTestDevice(ConsentInformation consentInformation) {
        // Registers a fixed device id as a test device with the consent SDK.
        consentInformation.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
    }


    @Override
    public boolean isAdsOnStart(Activity activity) {

        // Ads are on at start unless the activity's metadata disables AdMob.
        return !ControlMetaData.getMetaDataDisableAdmob(activity);
    }

    @Override
    public void addProviders(List<? super AdProvider> providers, Activity activity) {


        String metaDataAdMobInterstitialId = ControlMetaData.getMetaDataAdMobInterstitialId(activity);
        if (ControlMetaData.isAvailable(metaDataAdMobInterstitialId)) {
            // Goes through the registered contract instance rather than this object, so whichever
            // implementation is installed there builds the provider; a null result is skipped.
            AdProvider adProvider = ControlAdsContractInstance.controlAdsContract.createAdProvider(activity,
                    metaDataAdMobInterstitialId);
            if (adProvider != null) {
                providers.add(adProvider);
            }
        }

    }

}
