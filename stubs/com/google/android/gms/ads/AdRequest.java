// Stand-in for play-services-ads' AdRequest (an ad request with its network extras); the ad service is not served.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final class Builder {
        /**
         * Drops the adapter class and extras, which the real builder keeps.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
