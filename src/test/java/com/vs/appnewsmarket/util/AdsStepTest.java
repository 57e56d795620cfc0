/*
 * Tests ControlLibsAndAds.showAdsOnStartAction, whose action opens the item. The events list
 * records "load", "ad" and "item" in the order in which the provider and the open action fire
 * them. Tests install a ControlAds through ControlAdsContractInstance. tearDown resets that
 * contract and the static disableAds flag so that the next test starts from the defaults.
 */
package com.vs.appnewsmarket.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.vs.ads.ControlAds;
import com.vs.appnewsmarket.MainActivity;
import com.vs.appnewsmarket.start.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 13: the ads step before an item opens, its pacing and its fallbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsStepTest {

    private final List<String> events = new ArrayList<>();
    /**
     * A fresh MainActivity for each test; the ads calls take it as their activity.
     */
    private Activity activity;

    @Before
    public void setUp() {
        Host.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ControlAdsContractInstance.setControlAdsContract(null);
        ControlLibsAndAds.disableAds = false;
    }

    private void open() {
        // The open action only records "item", so the order of events shows whether an ad came
        // before the item.
        ControlLibsAndAds.showAdsOnStartAction(activity, () -> events.add("item"));
    }

    /**
     * Returns the package's mutable manifest metadata, which tests change by setting DISABLE_ADMOB
     * or removing ADMOB_INTERSTITIAL_ID.
     */
    static Bundle metaData(Activity activity) {
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData;
    }

    @Test
    public void withTheAdsStandInEveryTappedItemOpensAtOnceExactlyOnce() {
        // With no contract installed, each of four taps starts exactly one activity: followStarted
        // finds it and no second one is pending.
        for (int tap = 1; tap <= 4; tap++) {
            Host.tapItem(activity, 0);
            assertTrue(Host.followStarted(activity) != null);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    /**
     * A provider whose interstitial has loaded: it shows, and the item opens when it is dismissed.
     */
    private class LoadedAd extends ControlAds {
        @Override
        public void addProviders(List<? super AdProvider> providers, Activity activity) {
            // The single provider reports itself loaded at once and records its load and its
            // showing.
            providers.add(new AdProvider() {
                @Override
                public void load() {
                    events.add("load");
                }

                @Override
                public boolean isLoaded() {
                    return true;
                }

                @Override
                public void execute() {
                    events.add("ad");
                }
            });
        }
    }

    @Test
    public void aLoadedInterstitialShowsOnTheThirdItemAndTheItemOpensOnDismiss() {
        ControlAdsContractInstance.setControlAdsContract(new LoadedAd());
        ControlLibsAndAds.initAdsAll(activity);
        open();
        open();
        open();
        // initAdsAll makes one "load". The first two opens go straight to the item, and the third
        // shows the ad instead of the item.
        assertEquals(List.of("load", "item", "item", "ad"), events);
        // The item that the third open held back opens only when actionExecuteParent runs, as it
        // would when the ad is dismissed.
        ControlLibsAndAds.actionExecuteParent.execute();
        assertEquals("item", events.get(4));
        open();
        open();
        open();
        // The next three opens all go straight to the item, and no ad shows among them.
        assertEquals(List.of("item", "item", "item"), events.subList(5, 8));
    }

    @Test
    public void adsOffByTheFlagOrTheManifestLoadNoInterstitialAndOpenAtOnce() {
        ControlAdsContractInstance.setControlAdsContract(new LoadedAd());
        // disableAds is set while initAdsAll runs, so the provider never loads. The flag is reset
        // before initAds, which then finds DISABLE_ADMOB in the manifest.
        ControlLibsAndAds.disableAds = true;
        ControlLibsAndAds.initAdsAll(activity);
        ControlLibsAndAds.disableAds = false;
        metaData(activity).putBoolean("DISABLE_ADMOB", true);
        ControlLibsAndAds.initAds(activity);
        for (int tap = 0; tap < 3; tap++) {
            open();
        }
        // There is no "load" and no "ad": on each of the three calls the item opens at once.
        assertEquals(List.of("item", "item", "item"), events);
    }

    @Test
    public void controlAdsTakesTheInterstitialIdFromTheManifestAndFallsBackToTheItemWhenNoAdLoads() {
        ControlAds controlAds = new ControlAds();
        ControlAdsContractInstance.setControlAdsContract(controlAds);
        List<AdProvider> providers = new ArrayList<>();
        // While the manifest holds the interstitial id, the default ControlAds adds exactly one
        // provider.
        controlAds.addProviders(providers, activity);
        assertEquals(1, providers.size());
        assertEquals("ca-app-pub-3940256099942544/1033173712", ControlMetaData.getMetaDataAdMobInterstitialId(activity));
        providers.get(0).load();
        Host.waitUntil(() -> true);
        ControlLibsAndAds.actionExecuteParent = () -> events.add("item");
        // The provider executes without an ad shown and falls back to actionExecuteParent, so the
        // item opens.
        providers.get(0).execute();
        assertEquals(List.of("item"), events);
        metaData(activity).remove("ADMOB_INTERSTITIAL_ID");
        providers.clear();
        controlAds.addProviders(providers, activity);
        // Once the id is removed from the manifest, no provider is added.
        assertEquals(0, providers.size());
    }
}
