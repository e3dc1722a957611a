/*
 * The constructor and init have empty bodies, so creating and initialising this has no effect.
 */
package common;

import android.app.Activity;

// Ad setup of a home screen before its ads are requested. The ads SDK is a stand-in here that
// serves no ads, so there is nothing to initialise.
public final class AdsHelper {
    public AdsHelper(Activity activity) {
    }

    public void init() {
    }
}
