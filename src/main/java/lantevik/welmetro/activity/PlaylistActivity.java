/*
 * Home screen for a playlist session in landscape. onCreate sets the header bars and background,
 * then shows a network-type icon, the current date and the signed-in user name. It wires seven
 * tiles to PlaylistClickListener instances told apart by an index from 0 to 6, and shows or hides
 * shimmer placeholders from a stored preference. On devices that are not TV boxes it initialises
 * AdsHelper and preloads rewarded and interstitial ads according to AppConfig flags. Finally it
 * requests notification permission and posts a DispatchRunnable after 600 ms. onResume reacts to
 * two one-shot AppConfig flags: each is cleared before acting, so its action happens once per
 * setting.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import app.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import lantevik.welmetro.utils.helper.ThemeHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import common.AdsHelper;
import app.listeners.PlaylistClickListener;
import app.listeners.InsetsPaddingListener;

import config.AppConfig;

import ui.dispatch.DispatchRunnable;

import androidx.activity.EdgeToEdge;

import app.dialogs.AppDialogs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

import sa.PushNotifications;

import header.HeaderUtils;

public class PlaylistActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public SharedPref session;
    public ShimmerEffects liveShimmer, movieShimmer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_one_ui_playlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(0));

        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 11));

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        session = new SharedPref(this, 2);
        ImageView iv_wifi = findViewById(R.id.iv_wifi);
        // The offline icon is set first; a later matching branch overwrites it. If none of the
        // three connection types match, the offline icon stays. Mobile is tested before Wi-Fi, so
        // if both report true, the mobile drawable wins.
        if (!NetworkUtils.isConnected(this)) {
            iv_wifi.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(this)) {
            iv_wifi.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            iv_wifi.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            iv_wifi.setImageResource(R.drawable.ic_ethernet);
        }

        TextView tv_time = findViewById(R.id.iv_app_date);
        try {
            Date date = Calendar.getInstance().getTime();
            // SimpleDateFormat with only a pattern uses the device's default locale, so day and
            // month names follow the system language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            tv_time.setText(dateFormat.format(date));
        } catch (Exception ignored) {
        }

        TextView tv_login_name = findViewById(R.id.tv_user_name);
        try {
            // Any exception here is swallowed, leaving whatever text the layout already holds.
            tv_login_name.setText(getString(R.string.user_list_user_name) + " " + session.getUserName());
        } catch (Exception ignored) {
        }

        // Each tile shares one listener class; the integer argument selects which action the
        // listener performs.
        findViewById(R.id.iv_notifications).setOnClickListener(new PlaylistClickListener(this, 0));
        findViewById(R.id.iv_file_download).setOnClickListener(new PlaylistClickListener(this, 1));
        findViewById(R.id.iv_profile_re).setOnClickListener(new PlaylistClickListener(this, 2));
        findViewById(R.id.iv_settings).setOnClickListener(new PlaylistClickListener(this, 3));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new PlaylistClickListener(this, 4));
        findViewById(R.id.select_live).setOnClickListener(new PlaylistClickListener(this, 5));
        findViewById(R.id.select_movie).setOnClickListener(new PlaylistClickListener(this, 6));

        if (DeviceUtils.isTvBox(this)) {
            // On TV boxes the live tile takes initial focus so D-pad navigation has a starting
            // point.
            findViewById(R.id.select_live).requestFocus();
        }

        // Shimmer View
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);

        // Must follow the two shimmer assignments above, because updateShimmerVisibility
        // dereferences both fields.
        updateShimmerVisibility();

        if (!DeviceUtils.isTvBox(this)) {
            new AdsHelper(this).init();
            // One rewarded ad load serves all five content types; it is requested if any single
            // reward flag is on.
            if (AppConfig.isRewardLive || AppConfig.isRewardMovie || AppConfig.isRewardSeries
                    || AppConfig.isRewardCatchUp || AppConfig.isRewardRecording) { // Load rewarded ad
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), AppConfig.rewardAdId, adRequest, new RewardedAdCallback());
            }
            // Boolean.TRUE.equals yields false for a null flag instead of throwing on unboxing.
            if (Boolean.TRUE.equals(AppConfig.isInterstitialAd)) { // Load interstitial ad
                Bundle extras = new Bundle();
                // The AdMob "npa" extra set to "1" requests non-personalized ads for this
                // interstitial.
                extras.putString("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                // The application context is passed so the load is not tied to this activity
                // instance.
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, adRequest, new InterstitialAdCallback());
            }
        }

        // Check Permission
        PushNotifications.getInstance().requestPermission(false, new sa.EmptyContinuation());

        // Posted on the main looper, so the runnable runs on the UI thread 600 ms after onCreate
        // returns.
        Runnable delayedRunnable = new DispatchRunnable(this, 21);

        // Post the runnable with a delay of 600 milliseconds
        new Handler(Looper.getMainLooper()).postDelayed(delayedRunnable, 600);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // A back key-down opens the exit confirmation and returns true, so the superclass does
            // not handle it.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AppDialogs.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Re-read on every resume so a changed "is_screen" preference takes effect; when the key
        // is absent the tile is shown.
        findViewById(R.id.select_multiple_screen).setVisibility(session.sharedPreferences.getBoolean("is_screen", true) ? View.VISIBLE : View.GONE);
        // The flag is cleared before refreshing, so the shimmer state is reapplied only once per
        // time the flag is set.
        if (Boolean.TRUE.equals(AppConfig.isUpdateShimmer)) {
            AppConfig.isUpdateShimmer = false;
            updateShimmerVisibility();
        }
        // Clearing the flag before recreate() stops the recreated activity from recreating again
        // on its own resume.
        if (Boolean.TRUE.equals(AppConfig.isRecreate)) {
            AppConfig.isRecreate = false;
            recreate();
        }
        super.onResume();
    }

    public void updateShimmerVisibility() {
        // Only an explicit false hides the placeholders; true or null keeps them visible.
        if (Boolean.FALSE.equals(session.isShimmeringHome())) {
            liveShimmer.setVisibility(View.GONE);
            movieShimmer.setVisibility(View.GONE);
        } else {
            liveShimmer.setVisibility(View.VISIBLE);
            movieShimmer.setVisibility(View.VISIBLE);
        }
    }
}
