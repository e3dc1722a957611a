package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

// Keeps the interstitial ad a home screen preloaded, until it is shown; none after a failed load.
public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public static InterstitialAd loaded;

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        loaded = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        loaded = null;
    }
}
