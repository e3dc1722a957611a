/*
 * Process-wide mutable statics that screens use to hand values to each other: one screen writes a
 * field and the screen it opens reads it. Nothing here is saved, so every field goes back to its
 * initial value when the process restarts.
 */
package config;

import java.util.ArrayList;

/** App-wide flags and values shared between screens. */
public final class AppConfig {
    // web page opened from the menu: "external" opens the browser, anything else the in-app WebActivity
    public static String linkOpenMode = "";
    /**
     * Filled together with linkOpenMode and webTitle from a panel web link, for example by the
     * about page before its button is shown.
     */
    public static String webUrl = "";
    public static String webTitle = "";

    // base URL of the app panel (its api.php); runs and tests point it at the local stand-in
    public static String panelUrl = "https://panel.streamapp.example/";

    // list positions handed from a click to the screen it opens
    public static int livePlayerPosition = 0;
    public static int playPosition = 0;
    /**
     * Raw lists whose element types are set by whichever screen fills them.
     */
    public static ArrayList playList = new ArrayList<>();
    public static int notificationPosition = 0;
    public static int radioPosition = 0;
    public static ArrayList radioList = new ArrayList<>();

    // "1" once a background sync stored new lists, until the dashboard picks it up
    public static String liveMoviesUpdated = "0";
    public static String seriesUpdated = "0";

    // one-shot screen refreshes
    public static Boolean isRecreate = false;
    public static Boolean isUpdateShimmer = false;

    // ads
    public static boolean isRewardLive = false;
    public static boolean isRewardMovie = false;
    public static boolean isRewardSeries = false;
    public static boolean isRewardCatchUp = false;
    public static boolean isRewardRecording = false;
    public static boolean isRewardEpisode = false;
    public static boolean isRewardLocal = false;
    public static String rewardAdId = "";
    public static Boolean isInterstitialAd = false;
    public static String interstitialAdId = "";
    public static boolean showBannerAds = false;
    public static boolean showInterstitialAds = false;
    public static boolean showRewardedAds = false;
    public static boolean showAppOpenAds = false;
    public static boolean showNativeAds = false;
    public static Boolean nonPersonalizedAds = false;
}
