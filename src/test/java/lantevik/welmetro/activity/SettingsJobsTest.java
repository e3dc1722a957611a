/*
 * Drives the settings menu and each screen it opens, the clear-data, VPN import and profile,
 * speed-test, notifications, link and snowfall screens through taps, then checks what they store
 * in preferences, the database, the cache and started intents. Each test builds real activities
 * with Robolectric and signs in as demo/demo against the panel URL set in the @Before method. The
 * private helpers share one pattern: lay out a RecyclerView so a row exists, tap a view in it,
 * then read the next started intent or the latest toast. Asynchronous work is awaited with
 * waitUntil or by advancing the main looper clock with idle.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.theme.ThemeEngine;
import app.ui.list.EpisodeViewHolder;
import config.AppConfig;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.ProfileStore;
import model.VpnProfile;
import net.tivoraplayer.app.R;
import prefs.SharedPref;

/** Settings screens, clear data, OpenVPN, speed test, notifications, links and snowfall, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends PanelJobs {
    /**
     * The test application context, shared by the preference, database, cache and package-manager
     * calls.
     */
    private Context app;
    /**
     * Preferences opened with mode 0; tests write raw keys through its editor and read back
     * through sharedPreferences.
     */
    private SharedPref prefs;

    /**
     * Runs before every test so each screen sees a signed-in user and a portal that points at the
     * panel; AppConfig.panelUrl is static, so it must be reset here because the notifications test
     * changes it.
     */
    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.panelUrl = panel.baseUrl();
        prefs = new SharedPref(app, 0);
        prefs.setPortalUrl(panel.baseUrl());
        // commit() writes synchronously, so the credentials are stored before any activity reads
        // them.
        prefs.editor.putString("username", "demo").putString("password", "demo").commit();
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then; idle(0)
     * runs only tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads the text from the toast's view when that view is a TextView; otherwise it falls back
     * to the text Robolectric recorded for a plain toast.
     */
    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Consumes the next started intent, so a second call returns the one after it, or null when
     * none is queued.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns null rather than throwing when nothing was started.
     */
    private static String nextScreen(Activity activity) {
        Intent intent = next(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The row at position of a screen's list, laid out. */
    private static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        // scrollToPosition only takes effect on the next layout pass, and
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is measured and laid out by hand at a fixed 1080 by 1920 size.
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the row at position of a screen's list (the row's view with that id). */
    private static void tapRow(Activity activity, int listId, int position, int rowId) {
        // Throws a NullPointerException when the row or the view with rowId is missing, which
        // fails the test at the tap.
        row(activity, listId, position).itemView.findViewById(rowId).performClick();
    }

    /**
     * Every screen opened this way gets the extra from=app and is taken through create, start,
     * resume and visible by setup().
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("from", "app")).setup().get();
    }

    @Test
    public void settingsMenuOpensEachSettingsScreen() {
        SettingActivity menu = open(SettingActivity.class);
        // One entry per menu row in row order; the last three rows open the same filter screen and
        // differ only in the pageType extra.
        Class<?>[] screens = {SettingUIActivity.class, SettingPlayerActivity.class, SettingFormatActivity.class,
                SettingTimeFormatActivity.class, SettingMultiScreenActivity.class, SettingAutomationActivity.class,
                SettingDownloadActivity.class, SettingGeneralActivity.class, SettingClearDataActivity.class,
                NetworkSpeedActivity.class, DataSyncActivity.class, OpenVPNProfileActivity.class, AboutUsActivity.class,
                FilterCategoriesActivity.class, FilterCategoriesActivity.class, FilterCategoriesActivity.class};
        // Rows 0 to 12 keep a null pageType, so the loop also checks that those intents carry no
        // pageType extra.
        String[] lists = new String[screens.length];
        lists[13] = "live";
        lists[14] = "movie";
        lists[15] = "series";
        // The menu must have exactly one row per expected screen, 16 in all, or the position
        // mapping below would drift.
        assertEquals(screens.length, ((RecyclerView) menu.findViewById(R.id.rv)).getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            tapRow(menu, R.id.rv, i, R.id.rl_setting);
            // The menu stays open, so each tap's intent is taken in turn from the same activity.
            Intent intent = next(menu);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("app", intent.getStringExtra("from"));
            assertEquals(lists[i], intent.getStringExtra("pageType"));
        }
    }

    @Test
    public void uiSettingsShowStoreConfirmAndChangeTheTheme() {
        // Starts from a known state: card titles and cast off, theme 6, snowfall off and blur
        // radius 10.
        prefs.editor.putBoolean("ui_card_title", false).putBoolean("ui_cast", false).putInt("is_theme", 6)
                .putBoolean("switch_snow_fall", false).putInt("blur_radius", 10).commit();
        // The controller is kept so the test can fetch the activity again after the theme button
        // recreates it.
        ActivityController<SettingUIActivity> controller = Robolectric.buildActivity(SettingUIActivity.class).setup();
        SettingUIActivity ui = controller.get();
        CheckBox title = ui.findViewById(R.id.cbox_card_title), snow = ui.findViewById(R.id.cbox_snow_fall);
        assertFalse(title.isChecked());
        assertFalse(((CheckBox) ui.findViewById(R.id.cbox_cast)).isChecked());
        assertTrue(((CheckBox) ui.findViewById(R.id.cbox_vr)).isChecked());
        // With theme 6 stored, the snowfall box is shown; the snowfall test below uses the same
        // theme to make flakes appear.
        assertEquals(View.VISIBLE, snow.getVisibility());
        assertFalse(snow.isChecked());
        assertEquals("10", ((TextView) ui.findViewById(R.id.tv_blur_radius)).getText().toString());

        ui.findViewById(R.id.ll_blur_radius).performClick();
        // Picks item index 4 in the blur radius dialog; the label then reads 5 and, after saving,
        // getBlurRadius returns 5.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(4);
        assertEquals("5", ((TextView) ui.findViewById(R.id.tv_blur_radius)).getText().toString());
        title.performClick();
        snow.performClick();
        ui.findViewById(R.id.ll_btn_save).performClick();
        // Saving first swaps the label for a progress bar; the stored values and the toast only
        // appear after the main looper advances.
        assertEquals(View.VISIBLE, ui.findViewById(R.id.pb_save).getVisibility());
        assertEquals(View.GONE, ui.findViewById(R.id.tv_save).getVisibility());
        // The save completes on a delayed main-thread task, so 500 ms of looper time is advanced
        // before the result is checked.
        idle(500);
        assertEquals(View.VISIBLE, ui.findViewById(R.id.tv_save).getVisibility());
        assertEquals(View.GONE, ui.findViewById(R.id.pb_save).getVisibility());
        assertEquals("Save Data", toast());
        assertTrue(prefs.sharedPreferences.getBoolean("ui_card_title", false));
        assertTrue(prefs.sharedPreferences.getBoolean("switch_snow_fall", false));
        // Cast was never tapped, so it stays false; the default true in the read proves the key
        // was written.
        assertFalse(prefs.sharedPreferences.getBoolean("ui_cast", true));
        assertEquals(5, prefs.getBlurRadius());

        // a theme button stores the theme and recreates; the home screen recreates on its return
        ActivityController<SportsActivity> home = Robolectric.buildActivity(SportsActivity.class).setup();
        SportsActivity oldHome = home.get();
        // The home screen is paused and stopped, as when a settings screen is on top, so its
        // restart below shows whether it reacts to the theme change.
        home.pause().stop();
        ui.findViewById(R.id.tv_dark).performClick();
        idle(0);
        // tv_dark stores theme page 1 through ThemeEngine.
        assertEquals(1, new ThemeEngine(app).getThemePage());
        // After recreation the controller holds a new activity instance, so the old ui reference
        // is stale from here on.
        assertNotSame(ui, controller.get());
        assertEquals(0xFFFFFFFF, ((TextView) controller.get().findViewById(R.id.tv_dark)).getCurrentTextColor());
        home.restart().start().resume();
        idle(0);
        // On returning, the home screen rebuilds itself and resets AppConfig.isRecreate, so the
        // flag cannot trigger a second recreation.
        assertNotSame(oldHome, home.get());
        assertFalse(AppConfig.isRecreate);
    }

    @Test
    public void otherSettingsSaveTheOptionPicked() {
        SettingPlayerActivity player = open(SettingPlayerActivity.class);
        // rb_one is the default choice on a fresh install.
        assertTrue(((android.widget.RadioButton) player.findViewById(R.id.rb_one)).isChecked());
        player.findViewById(R.id.rb_two).performClick();
        player.findViewById(R.id.ll_btn_save).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.pb_save).getVisibility());
        idle(500);
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_save).getVisibility());
        assertEquals("Save Data", toast());
        // rb_two stores hardware_decoding as false; the default true in the read shows the key was
        // written.
        assertFalse(prefs.sharedPreferences.getBoolean("hardware_decoding", true));
        // A freshly opened screen reads the saved value back and checks rb_two.
        assertTrue(((android.widget.RadioButton) open(SettingPlayerActivity.class).findViewById(R.id.rb_two)).isChecked());

        SettingTimeFormatActivity time = open(SettingTimeFormatActivity.class);
        time.findViewById(R.id.rb_two).performClick();
        time.findViewById(R.id.ll_btn_save).performClick();
        idle(500);
        assertEquals(View.GONE, time.findViewById(R.id.pb_save).getVisibility());
        assertTrue(prefs.sharedPreferences.getBoolean("time_format", false));

        SettingFormatActivity format = open(SettingFormatActivity.class);
        format.findViewById(R.id.rb_three).performClick();
        format.findViewById(R.id.ll_btn_save).performClick();
        idle(500);
        assertEquals(View.GONE, format.findViewById(R.id.pb_save).getVisibility());
        // rb_three stores stream format 2.
        assertEquals(2, prefs.getStreamFormat());

        SettingMultiScreenActivity multi = open(SettingMultiScreenActivity.class);
        multi.findViewById(R.id.cbox_option).performClick();
        multi.findViewById(R.id.ll_btn_save).performClick();
        idle(500);
        assertEquals(View.GONE, multi.findViewById(R.id.pb_save).getVisibility());
        // Tapping the checkbox once turns is_screen off.
        assertFalse(prefs.sharedPreferences.getBoolean("is_screen", true));
        multi.findViewById(R.id.rb_one).performClick();
        multi.findViewById(R.id.ll_btn_select).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(View.VISIBLE, multi.findViewById(R.id.pb_select).getVisibility());
        idle(500);
        assertEquals("Changed screen", toast());
        // Option rb_one stores a screen count of 2; the default of 4 in the read would show if
        // nothing was written.
        assertEquals(2, prefs.sharedPreferences.getInt("screen_count", 4));

        // The three screens share SettingToggleActivity and differ only in the preference their
        // optionBox writes.
        Class<?>[] toggles = {SettingAutomationActivity.class, SettingDownloadActivity.class, SettingGeneralActivity.class};
        for (Class<?> screen : toggles) {
            // The unchecked cast is needed because the array element type is Class<?>, while open
            // requires a Class of an Activity subtype.
            SettingToggleActivity toggle = (SettingToggleActivity) open((Class<? extends Activity>) screen);
            toggle.optionBox.performClick();
            toggle.findViewById(R.id.ll_btn_save).performClick();
            idle(500);
            assertEquals(View.VISIBLE, toggle.findViewById(R.id.tv_save).getVisibility());
        }
        // One tap on each toggle turns off auto login and downloads, and changes is_theme_epg to
        // 1.
        assertFalse(prefs.sharedPreferences.getBoolean("autologin", true));
        assertFalse(prefs.isDownloadEnabled());
        assertEquals(1, prefs.sharedPreferences.getInt("is_theme_epg", 2));
    }

    @Test
    public void savedSettingsShowOrHideWhatTheyGovernAndPickTheDecoders() throws Exception {
        // Registers two AVC decoders in the shadow codec list, one hardware-accelerated and one
        // software-only, so the effect of the hardware decoding setting on decoder choice can be
        // seen.
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, "video/avc");
        for (boolean software : new boolean[]{false, true}) {
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(software ? "c2.soft.avc" : "c2.hw.avc")
                    .setIsSoftwareOnly(software).setIsHardwareAccelerated(!software)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setColorFormats(new int[0]).build()).build());
        }
        // Built once and reused in both passes, so its restart at the end of each pass shows
        // whether it re-reads the saved settings.
        ActivityController<SportsActivity> home = Robolectric.buildActivity(SportsActivity.class).setup();
        // switched off from each settings screen, then on again
        for (boolean on : new boolean[]{false, true}) {
            home.pause().stop();
            SettingPlayerActivity decoding = open(SettingPlayerActivity.class);
            decoding.findViewById(on ? R.id.rb_one : R.id.rb_two).performClick();
            decoding.findViewById(R.id.ll_btn_save).performClick();
            SettingUIActivity ui = open(SettingUIActivity.class);
            for (int box : new int[]{R.id.cbox_subtitle, R.id.cbox_vr, R.id.cbox_download, R.id.cbox_shimmering_details}) {
                ui.findViewById(box).performClick();
            }
            ui.findViewById(R.id.ll_btn_save).performClick();
            SettingMultiScreenActivity multi = open(SettingMultiScreenActivity.class);
            multi.findViewById(R.id.cbox_option).performClick();
            multi.findViewById(R.id.ll_btn_save).performClick();
            // One idle covers the delayed saves of all three screens, since each was started
            // before it.
            idle(500);
            int shown = on ? View.VISIBLE : View.GONE;

            List<String> codecs = new ArrayList<>();
            // codecSelector reads the hardware decoding preference: when it is on, both decoders
            // are listed with the hardware one first; when it is off, only the software decoder
            // remains.
            for (MediaCodecInfo codec : ExoPlayerActivity.codecSelector(app).getDecoderInfos("video/avc", false, false)) codecs.add(codec.name);
            assertEquals(on ? List.of("c2.hw.avc", "c2.soft.avc") : List.of("c2.soft.avc"), codecs);
            PlayerView player = open(ExoPlayerActivity.class).playerView;
            assertEquals(shown, player.findViewById(R.id.exo_subtitle).getVisibility());
            assertEquals(shown, player.findViewById(R.id.exo_vr).getVisibility());
            // Only create() is run, so the shimmer is checked before the movie details finish
            // loading.
            DetailsMovieActivity movie = Robolectric.buildActivity(DetailsMovieActivity.class,
                    new Intent(app, DetailsMovieActivity.class).putExtra("movie_id", "102").putExtra("movie_name", "Steel Harbour")).create().get();
            assertEquals(shown, movie.findViewById(R.id.btn_download).getVisibility());
            // the shimmer shows while the details load
            assertEquals(shown, movie.findViewById(R.id.shimmer_view_details).getVisibility());
            // The shimmer hides once the details have loaded, so the next activity starts from a
            // settled state.
            waitUntil(() -> movie.findViewById(R.id.shimmer_view_details).getVisibility() == View.GONE);
            DetailsSeriesActivity series = Robolectric.buildActivity(DetailsSeriesActivity.class,
                    new Intent(app, DetailsSeriesActivity.class).putExtra("series_id", "201")).setup().get();
            // The episodes adapter is set only after the series details arrive, so row 0 cannot be
            // laid out before then.
            waitUntil(() -> series.episodesAdapter != null);
            assertEquals(shown, ((EpisodeViewHolder) row(series, R.id.rv, 0)).downloadStatusLayout.getVisibility());
            home.restart().start().resume();
            // The multiple-screen button follows is_screen once the home screen resumes.
            assertEquals(shown, home.get().findViewById(R.id.select_multiple_screen).getVisibility());
        }
    }

    private static long rows(DatabaseHelper db, String table) {
        // Counts all rows in the table through the helper's readable database.
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
    }

    @Test
    public void clearDataClearsEachListOnceAndTheCache() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        String[] tables = {"recent_live", "recent_movie", "recent_series", "movie_seek", "epi_seek"};
        for (String table : tables) {
            // The seek tables take a stored playback position and the recent tables take an item
            // id, so each table is filled through its own helper method.
            if (table.endsWith("seek")) db.setSeekPosition(table, "3001", "x", 1000);
            else db.addItem(table, "1");
        }
        File cached = new File(app.getCacheDir(), "posters/p.jpg");
        cached.getParentFile().mkdirs();
        // 3 << 20 is 3,145,728 bytes, which the clear-data screen shows as "3 MB" in the cache
        // row's title.
        Files.write(cached.toPath(), new byte[3 << 20]);

        SettingClearDataActivity screen = open(SettingClearDataActivity.class);
        // Rows 0 to 4 follow the order of tables; row 5 is the cache.
        for (int i = 0; i < tables.length; i++) {
            tapRow(screen, R.id.rv, i, R.id.rl_item);
            // The first tap empties that table and shows the row's title as the toast.
            assertEquals(tables[i], 0, rows(db, tables[i]));
            assertEquals(screen.menuList.get(i).title, toast());
            // A new row in recent_live does not reset the screen's record of rows it has cleared:
            // the second tap reports already cleared, even on row 0.
            db.addItem("recent_live", "2");
            tapRow(screen, R.id.rv, i, R.id.rl_item);
            assertEquals(screen.getString(R.string.already_cleared), toast());
        }
        // Five calls to addItem with the same id leave a single row, and the repeated taps did not
        // clear it.
        assertEquals(1, rows(db, "recent_live"));

        assertEquals(screen.getString(R.string.clear_cache, "3 MB"), screen.menuList.get(5).title);
        tapRow(screen, R.id.rv, 5, R.id.rl_item);
        // Cache clearing is asynchronous, so the test waits until the file is gone and the
        // cache_cleared toast has been shown.
        waitUntil(() -> !cached.exists() && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals(screen.getString(R.string.cache_cleared)));
        // After clearing, the cache row's title is recomputed and reads 0 MB.
        assertEquals(screen.getString(R.string.clear_cache, "0 MB"), screen.menuList.get(5).title);
        tapRow(screen, R.id.rv, 5, R.id.rl_item);
        // A second tap on an empty cache does nothing but report already cleared.
        assertEquals(screen.getString(R.string.already_cleared), toast());
        db.close();
    }

    @Test
    public void openVpnSavesAPickedFileOrADownloadedUrlAndConnects() throws Exception {
        OpenVPNActivity vpn = open(OpenVPNActivity.class);
        EditText user = vpn.findViewById(R.id.et_user_name), pass = vpn.findViewById(R.id.et_login_password);
        // With both fields empty, each field gets its own error.
        vpn.findViewById(R.id.btn_connect).performClick();
        assertEquals(vpn.getString(R.string.err_cannot_empty), user.getError().toString());
        assertEquals(vpn.getString(R.string.err_cannot_empty), pass.getError().toString());
        user.setText("vpnuser");
        // A password with a trailing space is refused with its own error, while the user name, now
        // filled, loses its error.
        pass.setText("secret ");
        vpn.findViewById(R.id.btn_connect).performClick();
        assertNull(user.getError());
        assertEquals(vpn.getString(R.string.err_pass_end_space), pass.getError().toString());
        pass.setText("secret");
        vpn.findViewById(R.id.btn_connect).performClick();
        // Valid credentials alone are not enough: without a profile file the connect button only
        // shows a toast and starts nothing.
        assertEquals(vpn.getString(R.string.err_vpn_config_missing), toast());
        assertNull(next(vpn));

        // browse tab: the picked .ovpn file
        File file = new File(app.getFilesDir(), "germany.ovpn");
        Files.writeString(file.toPath(), "client\nremote de.vpn.example 1194\n");
        vpn.findViewById(R.id.btn_select_file).performClick();
        // The file button starts a chooser intent; the picked file comes back through the activity
        // result.
        Intent chooser = next(vpn);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Simulates the chooser returning the file's URI with RESULT_OK.
        shadowOf(vpn).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("germany.ovpn", ((TextView) vpn.findViewById(R.id.tv_file_name)).getText().toString());
        vpn.findViewById(R.id.btn_connect).performClick();
        Intent connect = next(vpn);
        // Connecting sends an intent to the package named here, carrying the profile text as
        // EXTRA_TEXT and the credentials as extras.
        assertEquals("net.openvpn.openvpn", connect.getPackage());
        assertEquals("client\nremote de.vpn.example 1194\n", connect.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("vpnuser", connect.getStringExtra("username"));
        assertEquals("secret", connect.getStringExtra("password"));
        // A successful connect also stores the profile, password included, in ProfileStore.
        List<VpnProfile> saved = new ProfileStore(app).getProfiles();
        assertEquals(1, saved.size());
        assertEquals("secret", saved.get(0).password);

        // URL tab: the profile is downloaded from the panel
        vpn.findViewById(R.id.tv_url).performClick();
        // Switching to the URL tab hides the browse layout; ll_url is the URL input field.
        assertEquals(View.GONE, vpn.findViewById(R.id.ll_browse).getVisibility());
        EditText url = vpn.findViewById(R.id.ll_url);
        vpn.findViewById(R.id.btn_connect).performClick();
        assertEquals(vpn.getString(R.string.err_cannot_empty), url.getError().toString());
        url.setText(panel.baseUrl() + "uploads/unknown.ovpn");
        // Clears earlier toasts, so the wait below only ends on a toast caused by this connect.
        ShadowToast.reset();
        vpn.findViewById(R.id.btn_connect).performClick();
        // The profile is downloaded off the main thread; a path the panel does not serve ends in
        // the same missing-config toast as no file.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(vpn.getString(R.string.err_vpn_config_missing), toast());
        url.setText(panel.baseUrl() + "uploads/germany.ovpn");
        vpn.findViewById(R.id.btn_connect).performClick();
        // A one-element array lets the lambda store the intent it found, since a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = next(vpn)) != null);
        assertTrue(started[0].getStringExtra(Intent.EXTRA_TEXT).contains("remote de.vpn.example 1194"));
        // The downloaded profile is appended after the file profile and named after the last path
        // segment of the URL.
        assertEquals(2, new ProfileStore(app).getProfiles().size());
        assertEquals("germany.ovpn", new ProfileStore(app).getProfiles().get(1).name);
    }

    @Test
    public void vpnProfilesScreenConnectsASavedProfileAndHelpOpensTheStore() {
        OpenVPNProfileActivity empty = open(OpenVPNProfileActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty_state).getVisibility());
        // opened from the app (settings, sign-in), the import screen's back returns to the list
        empty.findViewById(R.id.btn_add_profile).performClick();
        Intent add = next(empty);
        assertEquals(OpenVPNActivity.class.getName(), add.getComponent().getClassName());
        // Adding a profile leaves the list open underneath.
        assertFalse(empty.isFinishing());
        OpenVPNActivity vpn = Robolectric.buildActivity(OpenVPNActivity.class, add).setup().get();
        vpn.findViewById(R.id.iv_back_page).performClick();
        assertTrue(vpn.isFinishing());
        // Back on the import screen only finishes it; it starts no new screen, so the list beneath
        // is shown again.
        assertNull(next(vpn));

        ProfileStore store = new ProfileStore(app);
        store.saveProfile("u1", "p1", "client\n", "home.ovpn");
        // This profile has an empty password, which the list refuses to connect.
        store.saveProfile("u2", "", "client\n", "office.ovpn");
        OpenVPNProfileActivity profiles = open(OpenVPNProfileActivity.class);
        assertEquals(View.GONE, profiles.findViewById(R.id.tv_empty_state).getVisibility());
        tapRow(profiles, R.id.rv_profiles, 0, R.id.rl_item);
        Intent connect = next(profiles);
        assertEquals("net.openvpn.openvpn", connect.getPackage());
        assertEquals("u1", connect.getStringExtra("username"));
        tapRow(profiles, R.id.rv_profiles, 1, R.id.rl_item);
        assertEquals(profiles.getString(R.string.err_vpn_profile_incomplete), toast());
        // The incomplete profile's toast replaces any connect, so nothing is started.
        assertNull(next(profiles));

        OpenVPNHelpActivity help = open(OpenVPNHelpActivity.class);
        help.findViewById(R.id.btn_install).performClick();
        // The install button opens the store page for the VPN app's package id.
        assertEquals("market://details?id=net.openvpn.openvpn", next(help).getDataString());
    }

    @Test
    public void speedTestMeasuresThePanelFileAndNeedsANetwork() throws Exception {
        // Marks the device as online through the base class, so the test runs.
        network(true);
        NetworkSpeedActivity speed = open(NetworkSpeedActivity.class);
        TextView shown = speed.findViewById(R.id.tv_speed);
        // The start button is disabled while a measurement runs; it is enabled again when the test
        // ends.
        assertFalse(speed.findViewById(R.id.btn_start).isEnabled());
        waitUntil(() -> speed.findViewById(R.id.btn_start).isEnabled());
        assertEquals(View.GONE, speed.findViewById(R.id.pb).getVisibility());
        // The speed is shown in Mbit/s with exactly two decimals; the label's text is also the
        // failure message.
        assertTrue(shown.getText().toString(), shown.getText().toString().matches("\\d+\\.\\d\\d Mbit/s"));
        assertTrue(speed.rxSpeed > 0);

        network(false);
        NetworkSpeedActivity offline = open(NetworkSpeedActivity.class);
        // Offline, the screen shows the no-internet toast at once, hides the speed and leaves
        // start enabled to retry.
        assertEquals(offline.getString(R.string.err_internet_not_connected), toast());
        assertEquals(View.GONE, offline.findViewById(R.id.tv_speed).getVisibility());
        assertTrue(offline.findViewById(R.id.btn_start).isEnabled());
    }

    @Test
    public void notificationsFromThePanelOpenInTheWebScreen() throws Exception {
        NotificationsActivity list = open(NotificationsActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv);
        // The two notifications come from the panel asynchronously.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        tapRow(list, R.id.rv, 1, R.id.rl_item);
        Intent intent = next(list);
        assertEquals(NotificationsWebActivity.class.getName(), intent.getComponent().getClassName());
        NotificationsWebActivity page = Robolectric.buildActivity(NotificationsWebActivity.class, intent).setup().get();
        assertEquals("Maintenance on Sunday", ((TextView) page.findViewById(R.id.tv_page_title)).getText().toString());
        // The web screen loads the tapped notification's URL in its WebView and shows its title.
        assertEquals("https://panel.streamapp.example/news/maintenance", shadowOf(page.webView).getLastLoadedUrl());

        // Port 1 on the loopback address refuses the connection, so the notifications request
        // fails.
        AppConfig.panelUrl = "http://127.0.0.1:1/";
        NotificationsActivity none = open(NotificationsActivity.class);
        // A failed request ends with the empty view and an empty adapter rather than an error
        // screen.
        waitUntil(() -> none.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void webLinksTermsAndAboutOpenInsideOrInTheBrowser() throws Exception {
        SelectPlayerActivity chooser = open(SelectPlayerActivity.class);
        // The options list is filled asynchronously and holds 11 rows once loaded.
        waitUntil(() -> chooser.options.size() == 11);
        assertEquals("Help center", chooser.options.get(9).title);
        tapRow(chooser, R.id.rv, 9, R.id.rl_item);
        Intent internal = next(chooser);
        assertEquals(WebActivity.class.getName(), internal.getComponent().getClassName());
        assertEquals("https://panel.streamapp.example/help", internal.getStringExtra("web_url"));
        // An in-app link opens WebActivity on top and keeps the chooser open.
        assertFalse(chooser.isFinishing());
        tapRow(chooser, R.id.rv, 10, R.id.rl_item);
        // Row 10 opens its link in an external browser; with no activity that resolves the intent,
        // nothing starts and a toast explains why.
        assertNull(next(chooser));
        assertEquals("No browser found to open this link", toast());
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streamapp.example/")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Registers a browser activity for the exact VIEW and BROWSABLE intent, so the same tap
        // now resolves and starts it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browse, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "org.browser";
            activityInfo.name = "org.browser.Main";
        }});
        tapRow(chooser, R.id.rv, 10, R.id.rl_item);
        assertEquals("https://www.streamapp.example/", next(chooser).getDataString());

        // The page action button opens the terms page inside the app.
        chooser.findViewById(R.id.tv_page_action).performClick();
        Intent terms = next(chooser);
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://panel.streamapp.example/terms", terms.getStringExtra("web_url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, terms).setup().get();
        assertEquals(chooser.getString(R.string.terms_and_conditions), ((TextView) page.findViewById(R.id.tv_page_title)).getText().toString());

        AboutUsActivity about = open(AboutUsActivity.class);
        TextView website = about.findViewById(R.id.tv_page_action);
        // The website button stays hidden until the about details load.
        waitUntil(() -> website.getVisibility() == View.VISIBLE);
        assertEquals("Our website", website.getText().toString());
        website.performClick();
        Intent aboutPage = next(about);
        assertEquals(WebActivity.class.getName(), aboutPage.getComponent().getClassName());
        assertEquals("https://www.streamapp.example/", aboutPage.getStringExtra("web_url"));
        assertEquals("Our website", aboutPage.getStringExtra("page_title"));
        // AppConfig.linkOpenMode is static; with it set to external, the same button starts an
        // ACTION_VIEW intent instead of WebActivity.
        AppConfig.linkOpenMode = "external";
        website.performClick();
        assertEquals(Intent.ACTION_VIEW, next(about).getAction());
    }

    @Test
    public void snowFallsOnTheThemeThatShowsItAndStopsWhenSwitchedOff() {
        // Theme 6 with the snowfall switch on is the state in which the snowfall view is shown.
        prefs.editor.putInt("is_theme", 6).putBoolean("switch_snow_fall", true).commit();
        // frames only when the clock moves: the endless flake animation would never let the looper idle
        ShadowChoreographer.setPaused(true);
        ActivityController<HalloweenActivity> controller = Robolectric.buildActivity(HalloweenActivity.class).setup();
        HalloweenActivity home = controller.get();
        // Advancing the clock lets the first frames run, so the view is visible and running.
        idle(100);
        assertEquals(View.VISIBLE, home.snowfall.getVisibility());
        assertTrue(home.snowfall.running);
        // Flake 0's position must change across 500 ms of frames while the animation runs.
        double y = home.snowfall.particles[0].positionY;
        idle(500);
        assertNotEquals(y, home.snowfall.particles[0].positionY, 0.0);

        prefs.editor.putBoolean("switch_snow_fall", false).commit();
        // The switch is re-read on resume, so pausing and resuming applies the new value without
        // recreating the screen.
        controller.pause().resume();
        assertEquals(View.GONE, home.snowfall.getVisibility());
        assertFalse(home.snowfall.running);
        y = home.snowfall.particles[0].positionY;
        idle(500);
        // Once stopped, no frame moves the flakes, so the position is unchanged after the same 500
        // ms.
        assertEquals(y, home.snowfall.particles[0].positionY, 0.0);
    }
}
