package ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

// Load callback of the interstitial ad a home screen preloads; nothing in the app shows it, so nothing is kept.
public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
}
