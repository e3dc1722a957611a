/*
 * Builds a landscape settings screen that loads display preferences into checkboxes, hides options
 * that do not apply to the stored playlist type or theme, and marks which of four theme buttons is
 * current. Checkbox states come from SharedPref, and each key read directly defaults to true. The
 * checkboxes are handed to a SettingSaveListener on the save row. Clicks on the back icon, the
 * blur-radius row and the theme buttons go to SettingClickListener instances that receive this
 * activity. applyThemeSelection stores a new theme and recreates the activity, so onCreate runs
 * again and redraws the highlight.
 */
package lantevik.welmetro.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.theme.ColorUtils;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;

import lantevik.welmetro.utils.helper.ThemeHelper;

import androidx.activity.EdgeToEdge;

import prefs.SharedPref;

import header.HeaderUtils;

import net.tivoraplayer.app.R;

import listeners.SettingClickListener;
import listeners.SettingSaveListener;
import app.listeners.InsetsPaddingListener;

import androidx.core.view.ViewCompat;

import config.AppConfig;

public class SettingUIActivity extends BaseActivity {

    /**
     * Starting value for blurRadius until onCreate replaces it with the stored radius.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Helpers and views are public fields, reachable by the listeners that are constructed with
     * this activity.
     */
    public SharedPref prefManager;
    public ThemeEngine themeEngine;
    public TextView classicButton;
    public TextView darkGreyButton;
    public TextView darkButton;
    public TextView darkBlueButton;
    public TextView blurRadiusText;
    /**
     * Mirrors the stored blur radius; onCreate loads it and shows it in blurRadiusText.
     */
    public int blurRadius = DEFAULT_VALUE;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before the base class builds the screen; the lint suppression
        // above permits the locked orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(15));
        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        themeEngine = new ThemeEngine(SettingUIActivity.this);

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingClickListener(this, 0));

        // On a TV box the on-screen back icon is hidden; its click listener stays attached but the
        // icon cannot be reached.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefManager = new SharedPref(this, 2);

        CheckBox cBoxShimmerH = findViewById(R.id.cbox_shimmering_home);
        CheckBox cBoxShimmerD = findViewById(R.id.cbox_shimmering_details);

        cBoxShimmerH.setChecked(prefManager.isShimmeringHome());
        cBoxShimmerD.setChecked(prefManager.isShimmeringDetails());

        CheckBox cBoxTitle = findViewById(R.id.cbox_card_title);
        // Keys read directly from the preferences default to true, so a missing key shows the
        // option ticked.
        cBoxTitle.setChecked(prefManager.sharedPreferences.getBoolean("ui_card_title", true));

        CheckBox cBoxCast = findViewById(R.id.cbox_cast);
        cBoxCast.setChecked(prefManager.sharedPreferences.getBoolean("ui_cast", true));

        CheckBox cBoxDownload = findViewById(R.id.cbox_download);
        cBoxDownload.setChecked(prefManager.sharedPreferences.getBoolean("ui_download", true));

        // Download is hidden when the feature is off, whatever the playlist type; the
        // playlist-type checks further down may hide it again.
        if (!prefManager.isDownloadEnabled()) {
            cBoxDownload.setVisibility(View.GONE);
        }

        // Stored theme position, reused below for the snow-fall option and for the theme picker
        // row; a missing key reads as 0, which hides both.
        int theme_pos = prefManager.sharedPreferences.getInt("is_theme", 0);

        CheckBox cBoxSnowFall = findViewById(R.id.cbox_snow_fall);
        cBoxSnowFall.setChecked(prefManager.sharedPreferences.getBoolean("switch_snow_fall", true));

        // Snow fall shows only for theme position 6; when hidden, its loaded state is still passed
        // to the save listener.
        if (theme_pos == 6) {
            cBoxSnowFall.setVisibility(View.VISIBLE);
        } else {
            cBoxSnowFall.setVisibility(View.GONE);
        }

        CheckBox cBoxSubtitle = findViewById(R.id.cbox_subtitle);
        CheckBox cBoxVR = findViewById(R.id.cbox_vr);
        cBoxSubtitle.setChecked(prefManager.sharedPreferences.getBoolean("ui_player_subtitle", true));
        cBoxVR.setChecked(prefManager.sharedPreferences.getBoolean("ui_player_vr", true));

        blurRadiusText = findViewById(R.id.tv_blur_radius);

        // blurRadius is set from preferences before the label is filled, so the field and the
        // shown text agree.
        this.blurRadius = prefManager.getBlurRadius();
        blurRadiusText.setText(String.valueOf(this.blurRadius));

        findViewById(R.id.ll_blur_radius).setOnClickListener(new SettingClickListener(this, 1));
        // The save listener gets all eight checkboxes, hidden ones included; a hidden box keeps
        // the value loaded above.
        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingSaveListener(this, cBoxTitle, cBoxDownload, cBoxCast, cBoxShimmerH, cBoxShimmerD, cBoxSubtitle, cBoxVR, cBoxSnowFall));

        // For type "playlist" the detail shimmer, cast, download and blur-radius controls are
        // hidden; "single_stream" hides the same set plus the card-title box. Any other type
        // leaves them as set above.
        if (prefManager.getPlaylistType().equals("playlist")) {
            cBoxShimmerD.setVisibility(View.GONE);
            cBoxCast.setVisibility(View.GONE);
            cBoxDownload.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        } else if (prefManager.getPlaylistType().equals("single_stream")) {
            cBoxShimmerD.setVisibility(View.GONE);
            cBoxCast.setVisibility(View.GONE);
            cBoxDownload.setVisibility(View.GONE);
            cBoxTitle.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        }

        // Positions 1 and 4 through 10 show the theme picker row and give it initial focus; 0, 2,
        // 3 or any other value hide it and start focus on the card-title checkbox instead.
        if (theme_pos == 1 || theme_pos == 4 || theme_pos == 5 || theme_pos == 6 ||
                theme_pos == 7 || theme_pos == 8 || theme_pos == 9 || theme_pos == 10) {
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        } else {
            findViewById(R.id.ll_theme).setVisibility(View.GONE);
            findViewById(R.id.cbox_card_title).requestFocus();
        }

        classicButton = findViewById(R.id.tv_classic);
        darkGreyButton = findViewById(R.id.tv_dark_grey);
        darkButton = findViewById(R.id.tv_dark);
        darkBlueButton = findViewById(R.id.tv_dark_blue);

        // The action codes do not follow the order of the theme pages below: classic is 2, dark
        // grey 3, dark blue 4 and dark 5.
        classicButton.setOnClickListener(new SettingClickListener(this, 2));
        darkGreyButton.setOnClickListener(new SettingClickListener(this, 3));
        darkBlueButton.setOnClickListener(new SettingClickListener(this, 4));
        darkButton.setOnClickListener(new SettingClickListener(this, 5));

        // Page 0 highlights classic, 1 dark, 2 dark grey and 3 dark blue. The current button gets
        // the accent background and white text, and the other three get the plain background and
        // title colour. Any other page leaves all four as laid out.
        final int selectedTheme = themeEngine.getThemePage();

        if (selectedTheme == 0) {
            classicButton.setBackgroundResource(R.drawable.focused_btn_accent);
            darkGreyButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkBlueButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkButton.setBackgroundResource(R.drawable.focused_save_btn);

            classicButton.setTextColor(ColorUtils.colorWhite(SettingUIActivity.this));
            darkGreyButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            darkBlueButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            darkButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
        } else if (selectedTheme == 1) {
            classicButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkGreyButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkBlueButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkButton.setBackgroundResource(R.drawable.focused_btn_accent);

            classicButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            darkGreyButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            darkBlueButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            darkButton.setTextColor(ColorUtils.colorWhite(SettingUIActivity.this));
        } else if (selectedTheme == 2) {
            classicButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkGreyButton.setBackgroundResource(R.drawable.focused_btn_accent);
            darkBlueButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkButton.setBackgroundResource(R.drawable.focused_save_btn);

            classicButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            darkGreyButton.setTextColor(ColorUtils.colorWhite(SettingUIActivity.this));
            darkBlueButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            darkButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
        } else if (selectedTheme == 3) {
            classicButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkGreyButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkBlueButton.setBackgroundResource(R.drawable.focused_btn_accent);
            darkButton.setBackgroundResource(R.drawable.focused_save_btn);

            classicButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            darkGreyButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            darkBlueButton.setTextColor(ColorUtils.colorWhite(SettingUIActivity.this));
            darkButton.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
        }
    }

    /**
     * Stores the dark-mode flag and theme page through ThemeEngine and sets AppConfig.isRecreate.
     * It then calls recreate(), so onCreate runs again and picks its highlight from the new page.
     * For example, a call with themePage 3 makes the rebuilt screen highlight darkBlueButton.
     */
    public final void applyThemeSelection(Boolean isDark, int themePage) {
        themeEngine.setThemeMode(isDark);
        themeEngine.setThemePage(themePage);

        AppConfig.isRecreate = true;
        recreate();
    }
}
