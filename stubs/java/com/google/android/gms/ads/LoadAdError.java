/*
 * Stand-in for Google's ads SDK, which is not served here: the error of an ad that did not load.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
