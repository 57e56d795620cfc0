/*
 * Stand-in for Google's ads SDK, which is not served here: the AdMob adapter class that keys the
 * network extras of a request.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
