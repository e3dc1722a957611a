package ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

// Load callback of the rewarded ad a home screen preloads; nothing in the app shows it, so nothing is kept.
public final class RewardedAdCallback extends RewardedAdLoadCallback {
}
