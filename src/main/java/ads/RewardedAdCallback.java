package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

// Keeps the rewarded ad a home screen preloaded, until it is shown; none after a failed load.
public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public static RewardedAd loaded;

    @Override
    public void onAdLoaded(RewardedAd ad) {
        loaded = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        loaded = null;
    }
}
