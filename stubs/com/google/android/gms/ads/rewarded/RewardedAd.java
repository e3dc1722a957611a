// Stand-in for play-services-ads' RewardedAd: load always answers "no ad" (onAdFailedToLoad).
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAd {
    /**
     * Calls back before returning, unlike the real asynchronous load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError());
    }
}
