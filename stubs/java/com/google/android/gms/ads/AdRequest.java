/*
 * Stand-in for Google's ads SDK, which is not served here: an ad request and its builder. No ad
 * service reads the request, so the builder keeps nothing.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        /**
         * Drops the extras, which the SDK's builder keeps on the request for that adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
