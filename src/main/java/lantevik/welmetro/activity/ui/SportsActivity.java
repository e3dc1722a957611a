/*
 * Landscape home screen with three content sections (live TV, movies, series), each with a
 * last-updated label, renew icon, progress bar, shimmer and a total count. onCreate binds the
 * views, gives every button a listener object that carries this activity and a numeric code, and
 * fills the labels from the update dates stored in SharedPref. When online it also starts a login
 * task and a poster request. Sections flagged in AppConfig get a progress run, and ads load on
 * devices that are not TV boxes. The refresh methods start a LoadDataTask for one section, and
 * onResume uses the static AppConfig flags isUpdateShimmer and isRecreate to redraw the labels or
 * rebuild the screen.
 */
package lantevik.welmetro.activity.ui;

import static java.lang.Boolean.TRUE;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import app.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import lantevik.welmetro.utils.helper.ThemeHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import androidx.activity.EdgeToEdge;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import prefs.SharedPref;

import header.HeaderUtils;

import net.tivoraplayer.app.R;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.SyncHelper;

import common.AdsHelper;
import listeners.PosterLoader;
import app.listeners.TaskRunnable;

import app.util.LogFormat;

import app.listeners.InsetsPaddingListener;
import callbacks.SportsTotalsTask;
import callbacks.SportsClickListener;
import callbacks.SportsDialogCallback;
import callbacks.SportsLoadCallback;
import callbacks.SportsLoadListener;
import callbacks.SportsLongClickListener;
import callbacks.SportsRunnable;

import config.AppConfig;

import sa.EmptyContinuation;
import sa.PushNotifications;

import app.dialogs.AppDialogs;

import loaders.LoadDataTask;
import app.tasks.LoginTask;

import app.media2.MediaUtils;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

/**
 * Fields are public so that the listener and callback objects, which get this activity as a
 * constructor argument, can reach the views, handlers and progress counters.
 */
public class SportsActivity extends BaseActivity {

    public DatabaseHelper localDatabase;
    public SharedPref settings;
    public SyncHelper syncHelper;
    public ProgressDialog loadingDialog;
    public TextView tvDateText, movieDateText, seriesDateText, totalSeriesText, totalMoviesText, totalLiveText;
    public ImageView tvRenewIcon, movieRenewIcon, seriesRenewIcon;
    /**
     * Posts on the main looper, so runnables posted here can touch views; onCreate posts the
     * live-section SportsRunnable on it.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries the delayed series-section SportsRunnable posted in onCreate.
     */
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    public ProgressBar liveProgressBar, movieProgressBar, seriesProgressBar;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Reset to 0 together with the live progress bar before the live runnable is posted.
     */
    public int liveProgressValue = DEFAULT_VALUE;
    public int movieProgressValue = DEFAULT_VALUE;
    /**
     * Reset to 0 together with the series progress bar before the series runnable is posted.
     */
    public int seriesProgressValue = DEFAULT_VALUE;
    public ShimmerEffects liveShimmer, movieShimmer, seriesShimmer;

    /**
     * Static and taking the activity, so callback objects can call it. Skips a finishing activity,
     * where showing a dialog can fail with a bad window token, and skips a dialog already showing
     * so it is not shown twice.
     */
    public static void showLoadingDialog(SportsActivity activity) {
        if (!activity.isFinishing() && activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    /**
     * dismiss() can throw IllegalArgumentException when the dialog's window is no longer attached,
     * for example after the activity went away. The exception is swallowed so the call never
     * crashes the caller.
     */
    public static void hideLoadingDialog(SportsActivity activity) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            try {
                activity.loadingDialog.dismiss();
            } catch (IllegalArgumentException ignored) { }
        }
    }

    @Override
    public final int getLayoutId() {
        // Layout resource used for this screen's content; the views looked up in onCreate must
        // exist in it.
        return R.layout.activity_themes_sports;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, so the screen is set to landscape before
        // the layout is built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // With edge-to-edge on, content would draw under the system bars, so the insets listener
        // pads the theme_ui root instead.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui),
                new InsetsPaddingListener(3)
        );
        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);

        // The background drawable comes from ThemeHelper for this context rather than from the
        // layout.
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        settings = new SharedPref(this,2);
        localDatabase = new DatabaseHelper(this);
        syncHelper = new SyncHelper(this,0);

        // Created once here; showLoadingDialog and hideLoadingDialog only act when this field is
        // not null.
        loadingDialog = new ProgressDialog(this, true);

        tvDateText = findViewById(R.id.tv_tv_auto_renew);
        movieDateText = findViewById(R.id.tv_movie_auto_renew);
        seriesDateText = findViewById(R.id.tv_series_auto_renew);
        tvRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesRenewIcon = findViewById(R.id.iv_series_auto_renew);
        totalSeriesText = findViewById(R.id.tv_total_serials);
        totalMoviesText = findViewById(R.id.tv_total_movies);
        totalLiveText = findViewById(R.id.tv_total_live);
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        seriesShimmer = findViewById(R.id.shimmer_view_serials);
        liveProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        seriesProgressBar = findViewById(R.id.pb_serials);

        ImageView wifiBar = findViewById(R.id.iv_wifi);
        MediaUtils.setNetworkIcon(wifiBar,this);

        TextView date = findViewById(R.id.iv_app_date);
        try {
            // The pattern gives an abbreviated weekday, day of month without padding, abbreviated
            // month and four-digit year in the default locale. If formatting fails, the label
            // keeps its layout text.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            date.setText(sdf.format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {}

        if(!settings.isDownloadEnabled()) findViewById(R.id.iv_file_download).setVisibility(View.GONE);

        // The radio button is hidden only when isRadioEnabled returns Boolean.FALSE; a null result
        // leaves it visible.
        if(Boolean.FALSE.equals(settings.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);

        // Every button shares the SportsClickListener type. The second argument is the code that
        // tells the instances apart, so each view gets its own value.
        findViewById(R.id.iv_notifications).setOnClickListener(new SportsClickListener(this, 4));
        findViewById(R.id.iv_file_download).setOnClickListener(new SportsClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new SportsClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new SportsClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new SportsClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new SportsClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new SportsClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new SportsClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new SportsClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new SportsClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new SportsClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new SportsClickListener(this, 8));

        // The three auto-renew rows use codes 3, 5 and 6, which sit between the button codes.
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new SportsClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new SportsClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new SportsClickListener(this, 6));

        // Long presses on the three section tiles use a separate listener type with codes 0, 1 and
        // 2 in section order.
        findViewById(R.id.select_live).setOnLongClickListener(new SportsLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new SportsLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new SportsLongClickListener(this, 2));

        // An empty stored date means the section has never been loaded. Each call also starts its
        // own SportsTotalsTask, so onCreate launches three.
        updateDateLabel(LogFormat.isEmpty(settings, "date_tv"),        "date_tv",        TRUE);
        updateDateLabel(settings.getUpdateDate("date_movies").isEmpty(), "date_movies", TRUE);
        updateDateLabel(settings.getUpdateDate("date_series").isEmpty(), "date_series", TRUE);

        if (NetworkUtils.isConnected(this)) {
            // Logs in only when connected, using the stored server URL and a form built from the
            // stored user name and password. The result goes to SportsLoadListener with code 1.
            new LoginTask(
                    new SportsLoadListener(this, 1),
                    settings.getServerUrl(),
                    MediaUtils.buildCredentialsForm(settings.getUserName(), settings.getPassword())
            ).execute();
        }

        // The flag is a string, consumed by setting it to "0" before anything else. If a later
        // step throws, the flag is already cleared and the rest of the block is skipped silently.
        if (AppConfig.liveMoviesUpdated.equals("1")){
            try {
                AppConfig.liveMoviesUpdated = "0";

                liveProgressBar.setVisibility(View.VISIBLE);
                liveProgressValue = 0;
                liveProgressBar.setProgress(liveProgressValue);

                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);

                // The 10 ms delay lets onCreate finish before the live runnable (code 2) starts
                // advancing the progress state.
                liveHandler.postDelayed(new SportsRunnable(this,2), 10L);

            } catch (Exception ignored) {}
        }

        // Same pattern as the live block: clear the flag, reset the bar to 0, show the series
        // view, then post SportsRunnable code 3.
        if (AppConfig.seriesUpdated.equals("1")){
            try {
                AppConfig.seriesUpdated = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgressValue = 0;
                seriesProgressBar.setProgress(seriesProgressValue);

                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);

                seriesHandler.postDelayed(new SportsRunnable(this,3), 10L);
            } catch (Exception ignored) {}
        }

        if (NetworkUtils.isConnected(this)) {
            // Requests the poster for the "sports_ui" screen through ApiHelper; SportsLoadCallback
            // code 1 receives it.
            new PosterLoader(new SportsLoadCallback(this,1), new ApiHelper(this).buildRequest("get_poster", "sports_ui", "", "", "")).execute();
        }

        // A fresh main-looper handler runs TaskRunnable code 10 once, 600 ms after creation.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this,10), 600);

        if(!DeviceUtils.isTvBox(this)){
            new AdsHelper(this).init();

            // A rewarded ad is preloaded if any one of the five ad-type flags is on, not only the
            // rewarded flag.
            if(AppConfig.showBannerAds || AppConfig.showInterstitialAds || AppConfig.showRewardedAds || AppConfig.showAppOpenAds || AppConfig.showNativeAds){
                RewardedAd.load(getApplicationContext(), AppConfig.rewardAdId, new AdRequest.Builder().build(), new RewardedAdCallback());
            }
            if (Boolean.TRUE.equals(AppConfig.nonPersonalizedAds)){
                // The interstitial is loaded only when nonPersonalizedAds is TRUE, and its request
                // carries the AdMob extra "npa" = "1", which asks for non-personalized ads.
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, LogFormat.bundleOf("npa", "1")).build(), new InterstitialAdCallback());
            }
        }

        // The permission request passes false and a continuation that does nothing, so its result
        // is not used here.
        PushNotifications.getInstance().requestPermission(false, new EmptyContinuation());

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 29));

        if (DeviceUtils.isTvBox(this)) {
            // On TV boxes the live tile takes initial focus, so D-pad navigation has a starting
            // point.
            findViewById(R.id.select_live).requestFocus();
        }
    }

    // Logic to show/hide views based on update type
    public final void updateDateLabel(Boolean empty, String dateKey, Boolean showIcons) {
        // Boolean parameters are compared with TRUE.equals, so a null counts as false. When the
        // date exists, the label is the "last updated" string with the stored value for dateKey
        // appended by LogFormat.
        String lastUpdated = TRUE.equals(empty) ? "" : LogFormat.appendValue(settings, dateKey, new StringBuilder().append(getString(R.string.last_updated)));

        // Keys other than the three cases change no views, but the totals task at the end still
        // starts.
        switch (dateKey) {
            case "date_tv" -> {
                // Example: empty = false and showIcons = TRUE for "date_tv" gives the repeat icon,
                // the date text, all four vw_ views GONE, and a visible shimmer unless
                // isShimmeringHome returns FALSE.
                tvRenewIcon.setImageResource(TRUE.equals(empty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvDateText.setText(lastUpdated);

                // Toggle visibility if showIcons is TRUE
                if (TRUE.equals(showIcons)) {
                    // The vw_ views are shown only while the section has no stored date, and
                    // hidden once data exists.
                    int visibility = TRUE.equals(empty) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(visibility);
                    findViewById(R.id.vw_live_epg).setVisibility(visibility);
                    findViewById(R.id.vw_catch_up).setVisibility(visibility);
                    findViewById(R.id.vw_multiple_screen).setVisibility(visibility);
                }

                // The shimmer hides when there is no data or when shimmering is turned off with an
                // explicit FALSE; a null setting keeps it visible.
                if (TRUE.equals(empty) || Boolean.FALSE.equals(settings.isShimmeringHome())) liveShimmer.setVisibility(View.GONE);
                else liveShimmer.setVisibility(View.VISIBLE);
            }

            case "date_movies" -> {
                movieRenewIcon.setImageResource(TRUE.equals(empty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieDateText.setText(lastUpdated);

                // Toggle visibility if showIcons is TRUE
                if (TRUE.equals(showIcons)) {
                    findViewById(R.id.vw_movie).setVisibility(TRUE.equals(empty) ? View.VISIBLE : View.GONE);
                }

                if (TRUE.equals(empty) || Boolean.FALSE.equals(settings.isShimmeringHome())) movieShimmer.setVisibility(View.GONE);
                else movieShimmer.setVisibility(View.VISIBLE);
            }

            case "date_series" -> {
                seriesRenewIcon.setImageResource(TRUE.equals(empty) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesDateText.setText(lastUpdated);

                // Toggle visibility if showIcons is TRUE
                if (TRUE.equals(showIcons)) {
                    findViewById(R.id.vw_serials).setVisibility(TRUE.equals(empty) ? View.VISIBLE : View.GONE);
                }

                if (TRUE.equals(empty) || Boolean.FALSE.equals(settings.isShimmeringHome())) seriesShimmer.setVisibility(View.GONE);
                else seriesShimmer.setVisibility(View.VISIBLE);
            }
        }

        // Runs on every call, so the three calls in onCreate or onResume start three totals tasks
        // with code 5.
        new SportsTotalsTask(this,5).execute();
    }

    public final void refreshLiveTv() {
        // When offline, the progress bar is hidden and a toast explains why, so the section does
        // not keep showing progress with no task running.
        if (!NetworkUtils.isConnected(this)) {
            liveProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Type 0 loads live TV. Unlike the movie and series refreshes, its result goes to
        // SportsLoadListener code 0.
        new LoadDataTask(this,
                new SportsLoadListener(this,0), 0
        ).execute();
    }

    public final void refreshMovies() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Type 1 loads movies, and SportsLoadCallback code 0 receives the result.
        new LoadDataTask(this,
                new SportsLoadCallback(this,0), 1
        ).execute();
    }

    public final void refreshSeries() {
        if (!NetworkUtils.isConnected(this)) {
            seriesProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Type 2 loads series, and SportsLoadCallback code 2 receives the result.
        new LoadDataTask(this, new SportsLoadCallback(this,2), 2).execute();
    }

    /**
     * Returns true only when a live TV update date is stored. Otherwise it shows the required-data
     * dialog, with SportsDialogCallback code 0 handling its answer, and returns false so the
     * caller can stop.
     */
    public final boolean hasTvDates() {
        String lastUpdate = settings.getUpdateDate("date_tv");
        if (lastUpdate.isEmpty()) {
            AppDialogs.showRequiredDialog(this, new SportsDialogCallback(this,0));
            return false;
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        try {
            // The database is closed before super.onDestroy. A close failure is ignored so the
            // superclass still runs.
            if (localDatabase != null) localDatabase.close();
        } catch (Exception ignored) { }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Re-read on every resume, so a change to "is_screen" made on another screen shows up on
        // return; a missing key keeps the button visible.
        findViewById(R.id.select_multiple_screen).setVisibility(settings.sharedPreferences.getBoolean("is_screen", true) ? View.VISIBLE : View.GONE);
        // Lets another screen ask for a label refresh through the static flag; the three calls
        // redraw icons, dates, vw_ views and shimmers from the stored dates.
        if (TRUE.equals(AppConfig.isUpdateShimmer)) {
            AppConfig.isUpdateShimmer = false;
            updateDateLabel(settings.getUpdateDate("date_tv").isEmpty(),       "date_tv",        TRUE);
            updateDateLabel(settings.getUpdateDate("date_movies").isEmpty(),   "date_movies",    TRUE);
            updateDateLabel(settings.getUpdateDate("date_series").isEmpty(),   "date_series",    TRUE);
        }

        if (TRUE.equals(AppConfig.isRecreate)) {
            AppConfig.isRecreate = false;
            // Both flags are cleared before acting on them. Clearing isRecreate before
            // recreate() keeps the new instance's onResume from recreating again in a loop.
            recreate();
        }

        super.onResume();
    }

}
