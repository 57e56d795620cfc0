package com.vs.appnewsmarket.util;

/**
 * An interstitial ad source: load() requests an ad, execute() shows it when loaded and otherwise
 * runs ControlLibsAndAds.actionExecuteParent.
 */
public interface AdProvider {

    void load();

    /**
     * execute() relies on this to choose between showing the ad and running the held action.
     */
    boolean isLoaded();

    void execute();
}
