/*
 * Stand-in for Google's consent library, which is not served here: the members the app calls.
 * It knows no user's location, so it answers as the library does for an unknown one.
 */
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    private static final ConsentInformation INSTANCE = new ConsentInformation();

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Ignores the id, which the library records as a test device.
     */
    public void addTestDevice(String deviceId) {
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
