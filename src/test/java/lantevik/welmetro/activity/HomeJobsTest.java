/*
 * Robolectric tests that drive the app's home screens against the test panel and check what they
 * show, start and store. Before each test, signedIn resets the static AppConfig flags and stores
 * the panel address, demo credentials, the "one_ui" playlist type and a Wi-Fi connection, so each
 * test starts from one known signed-in state. The tests build activities, click their views and
 * then inspect started intents, toasts, dialogs and SharedPref keys. The expected counts and
 * category orders are always derived from the panel fixture that readData loads once per class,
 * never from fixed numbers. The local storage tests instead register an in-memory media provider
 * and fill it with rows of their own.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import config.AppConfig;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import model.CategoryItem;
import net.tivoraplayer.app.R;
import prefs.SharedPref;

/** The Xtream home and its data refresh, the data sync screen, the M3U playlist and its home, the local storage home. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends PanelJobs {
    /**
     * Fixture shared by all tests. size and groups read its "live", "vod" and "series" arrays and
     * its "categories" object, so changing the fixture moves every expected count with it.
     */
    private static JsonObject data;
    /**
     * A fresh SharedPref per test. Tests write through its editor with commit(), so the values are
     * on disk before the activity under test is built and reads them.
     */
    private SharedPref prefs;

    @BeforeClass
    public static void readData() throws Exception {
        data = data();
    }

    @Before
    public void signedIn() {
        // AppConfig fields are static and outlive a test, so they are reset here. The data sync
        // tests assert exact "0" and "1" values, and a flag left at "1" by an earlier test would
        // break them.
        AppConfig.panelUrl = panel.baseUrl();
        AppConfig.liveMoviesUpdated = AppConfig.seriesUpdated = "0";
        // Only the GET-fallback test sets refusePost, so every other test starts with a panel that
        // accepts POST.
        panel.refusePost = false;
        prefs = new SharedPref(RuntimeEnvironment.getApplication(), 0);
        prefs.setPortalUrl(panel.baseUrl());
        // "one_ui" is the baseline that playlistFilePickerRejectsOtherFilesAndReadsAnM3u checks is
        // still in place after a failed add.
        prefs.setPlaylistType("one_ui");
        // These credentials reappear in the stream addresses asserted later, for example
        // live/demo/demo/4.ts.
        prefs.editor.putString("username", "demo").putString("password", "demo").commit();
        // The home's iv_wifi icon is asserted to be ic_wifi, and that depends on this transport.
        // The refresh test later switches the network off.
        network(true, NetworkCapabilities.TRANSPORT_WIFI);
    }

    private static String next(Activity activity) {
        // Robolectric removes the intent from the queue as it returns it, so successive calls walk
        // through the started activities in order.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives null when nothing was started, which lets assertNull(next(...)) prove that a tap
        // opened no screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String toast() {
        // Gives null before any toast is shown, so waitUntil(() -> toast() != null) can poll on
        // it. Otherwise it gives the text of the latest toast only, not of earlier ones.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses the positive button of the dialog on screen; its title. */
    private static String confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Asserting first makes a missing dialog fail the test here instead of clicking a button
        // on a dismissed one.
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click posted to the main thread, so callers see its effects, such
        // as a started intent or a finishing activity, as soon as this returns.
        shadowOf(Looper.getMainLooper()).idle();
        // The title comes from the shadow after the click, so it is still readable once the dialog
        // has closed.
        return shadowOf(dialog).getTitle().toString();
    }

    private static int size(String kind) {
        // For example, size("live") is the total that totalLiveText must show after a live
        // download.
        return data.getAsJsonArray(kind).size();
    }

    private static boolean shows(TextView view, int number) {
        // This is re-read on every poll when it is used inside waitUntil, so a total that is still
        // changing is not mistaken for the final one.
        return view.getText().toString().equals(String.valueOf(number));
    }

    /** The Xtream home, once its start-up refresh shows the stored lists' totals. */
    private static SportsActivity home() throws InterruptedException {
        // setup() runs create, start and resume in turn.
        SportsActivity home = Robolectric.buildActivity(SportsActivity.class).setup().get();
        // A non-empty live total marks the end of the start-up refresh. Waiting for it keeps a
        // caller's clicks from racing that refresh.
        waitUntil(() -> home.totalLiveText.length() > 0);
        return home;
    }

    // ---- the Xtream home ----

    @Test
    public void homeAfterSignInAsksForLiveDataThenShowsItsTotals() throws Exception {
        // With these two flags the splash goes straight to OneUIActivity, as the next assertions
        // check.
        prefs.editor.putBoolean("first_open", false).putBoolean("autologin", true).commit();
        DialogActivity splash = Robolectric.buildActivity(DialogActivity.class, new Intent().putExtra("from", "launcher")).setup().get();
        Intent start = shadowOf(splash).getNextStartedActivity();
        assertEquals(OneUIActivity.class.getName(), start.getComponent().getClassName());
        // The activity is built from the splash's own intent so that its extras reach it. The
        // controller is kept for the pause and resume at the end.
        ActivityController<OneUIActivity> controller = Robolectric.buildActivity(OneUIActivity.class, start).setup();
        SportsActivity home = controller.get();
        waitUntil(() -> home.totalLiveText.length() > 0);
        assertFalse(text(home, R.id.iv_app_date).isEmpty());
        assertEquals(R.drawable.ic_wifi, shadowOf(((ImageView) home.findViewById(R.id.iv_wifi)).getDrawable()).getCreatedFromResId());
        // Before any live data is stored, the date is empty, the vw_live_tv placeholder is visible
        // and the total reads "0".
        assertEquals("", home.tvDateText.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.vw_live_tv).getVisibility());
        assertEquals("0", home.totalLiveText.getText().toString());

        // With no live data, the first tap opens no screen and shows a data_required dialog
        // instead. Confirming it starts the download.
        home.findViewById(R.id.select_live).performClick();
        assertNull(next(home));
        assertEquals(home.getString(R.string.data_required), confirm());
        waitUntil(() -> shows(home.totalLiveText, size("live")));
        assertEquals("Last updated: " + prefs.getUpdateDate("date_tv"), home.tvDateText.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.vw_live_tv).getVisibility());
        // Once the data is stored, the same tile opens LiveTvActivity straight away, with pageType
        // "online".
        home.findViewById(R.id.select_live).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveTvActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("online", live.getStringExtra("pageType"));

        // the UI settings' save asks the home to redraw its shimmer rows when it comes back
        assertEquals(View.VISIBLE, home.liveShimmer.getVisibility());
        prefs.editor.putBoolean("ui_shimmering_home", false).commit();
        AppConfig.isUpdateShimmer = true;
        // Pause then resume acts as a return to the home. Together with isUpdateShimmer and
        // ui_shimmering_home set to false, this hides the live shimmer row.
        controller.pause().resume();
        assertEquals(View.GONE, home.liveShimmer.getVisibility());
    }

    @Test
    public void refreshStoresEachListAndOfflineChangesNothing() throws Exception {
        SportsActivity home = home();
        // Both lists are requested at once, and the wait below only ends when both totals match
        // the fixture.
        home.findViewById(R.id.ll_movie_auto_renew).performClick();
        home.findViewById(R.id.ll_series_auto_renew).performClick();
        waitUntil(() -> shows(home.totalMoviesText, size("vod")) && shows(home.totalSeriesText, size("series")));
        assertFalse(prefs.getUpdateDate("date_series").isEmpty());
        assertTrue(home.movieDateText.getText().toString().endsWith(prefs.getUpdateDate("date_movies")));
        assertEquals(View.GONE, home.movieProgressBar.getVisibility());

        // The stored live JSON is captured after going offline and before the tap, so the
        // comparison below proves the failed refresh wrote nothing.
        network(false);
        String stored = prefs.sharedPreferences.getString("json_live", "none");
        home.findViewById(R.id.ll_tv_auto_renew).performClick();
        // A fixed pause, because no state changes that could be waited on. Afterwards the toast,
        // the hidden progress bar, the untouched JSON and the empty date all show nothing
        // happened.
        settle(300);
        assertEquals(home.getString(R.string.err_internet_not_connected), toast());
        assertEquals(View.GONE, home.liveProgressBar.getVisibility());
        assertEquals(stored, prefs.sharedPreferences.getString("json_live", "none"));
        assertEquals("", home.tvDateText.getText().toString());
    }

    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        // A stored live date lets the live tile open LiveTvActivity directly, instead of the
        // data_required dialog that the first test gets.
        prefs.setUpdateDate("date_tv");
        SportsActivity home = home();
        // tiles and screens are parallel arrays: entry i of tiles must start entry i of screens.
        // Each next call consumes exactly one started intent.
        int[] tiles = {R.id.select_live, R.id.select_movie, R.id.select_serials, R.id.select_epg, R.id.select_catch_up, R.id.select_multiple_screen,
                R.id.iv_radio, R.id.iv_settings, R.id.iv_notifications, R.id.iv_file_download, R.id.iv_profile};
        Class<?>[] screens = {LiveTvActivity.class, MovieActivity.class, SeriesActivity.class, CategoriesActivity.class, CatchUpActivity.class,
                MultipleScreenActivity.class, RadioActivity.class, SettingActivity.class, NotificationsActivity.class, DownloadActivity.class, ProfileActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), next(home));
        }
        // a long press downloads the tile's list again
        home.findViewById(R.id.select_serials).performLongClick();
        waitUntil(() -> shows(home.totalSeriesText, size("series")));
        assertFalse(prefs.getUpdateDate("date_series").isEmpty());

        // After confirming, the home opens UsersListActivity, clears autologin and finishes.
        // getBoolean defaults to true, so a missing key would fail the check as well.
        home.findViewById(R.id.iv_profile_re).performClick();
        confirm();
        assertEquals(UsersListActivity.class.getName(), next(home));
        assertFalse(prefs.sharedPreferences.getBoolean("autologin", true));
        assertTrue(home.isFinishing());
    }

    @Test
    public void startUpLoginRefreshesTheStoredAccountUnlessThePasswordIsWrong() throws Exception {
        // Stale values are seeded here, so a successful start-up login shows up as their
        // replacement by the panel's account data.
        prefs.editor.putString("status", "Expired").putString("exp_date", "1").commit();
        home();
        waitUntil(() -> "Active".equals(prefs.sharedPreferences.getString("status", "")));
        assertEquals("4102444800", prefs.getExpDate());

        // With a wrong password the same start-up login must leave the seeded "Expired" status and
        // "1" expiry untouched.
        prefs.editor.putString("password", "wrong").putString("status", "Expired").putString("exp_date", "1").commit();
        SportsActivity home = home();
        // A fixed pause, because nothing is expected to change and there is no condition to wait
        // for.
        settle(800);
        assertEquals("Expired", prefs.sharedPreferences.getString("status", ""));
        assertEquals("1", prefs.getExpDate());
        // the panel refuses the wrong password for the lists too
        home.findViewById(R.id.ll_movie_auto_renew).performClick();
        waitUntil(() -> toast() != null);
        assertEquals(home.getString(R.string.err_server_not_connected), toast());
        assertEquals("", prefs.getUpdateDate("date_movies"));
    }

    // ---- data sync ----

    @Test
    public void dataSyncStoresChangedListsAndTheHomeShowsThem() throws Exception {
        // Series is seeded with the fixture's size and a marker JSON, so sync sees it as unchanged
        // and skips it. Live and vod are not seeded, so they differ and get stored. The result is
        // json_series still "old", seriesUpdated "0" and liveMoviesUpdated "1".
        prefs.editor.putInt("series_size_all", size("series")).putString("json_series", "old").commit();
        DataSyncActivity sync = Robolectric.buildActivity(DataSyncActivity.class).setup().get();
        // DataSyncActivity finishes itself when it is done, so finishing marks the end of the
        // sync.
        waitUntil(sync::isFinishing);
        assertEquals(size("live"), prefs.getLiveSize());
        assertEquals(size("vod"), prefs.getMovieSize());
        assertEquals(size("vod"), JsonParser.parseString(prefs.sharedPreferences.getString("json_movie", "")).getAsJsonArray().size());
        assertEquals("old", prefs.sharedPreferences.getString("json_series", ""));
        assertEquals("1", AppConfig.liveMoviesUpdated);
        assertEquals("0", AppConfig.seriesUpdated);

        SportsActivity home = home();
        waitUntil(() -> home.tvDateText.length() > 0 && home.movieDateText.length() > 0);
        // The home resets liveMoviesUpdated to "0" once it has shown the new live and movie data.
        // The series date stays empty because series was not refreshed.
        assertEquals("0", AppConfig.liveMoviesUpdated);
        assertEquals("", home.seriesDateText.getText().toString());
        assertEquals(String.valueOf(size("live")), home.totalLiveText.getText().toString());
    }

    @Test
    public void dataSyncFallsBackToGetAndKeepsTheListsWhenThePanelIsGone() throws Exception {
        // With POST refused, sync still fetches through GET: series is stored and its flag becomes
        // "1".
        panel.refusePost = true;
        DataSyncActivity viaGet = Robolectric.buildActivity(DataSyncActivity.class).setup().get();
        waitUntil(viaGet::isFinishing);
        assertEquals(size("series"), prefs.getSeriesSize());
        assertEquals("1", AppConfig.seriesUpdated);

        // The flags and live JSON are reset and captured first, so a sync against a portal that
        // does not answer can be shown to change neither.
        AppConfig.liveMoviesUpdated = AppConfig.seriesUpdated = "0";
        String live = prefs.sharedPreferences.getString("json_live", "");
        prefs.setPortalUrl("http://127.0.0.1:1/");
        DataSyncActivity sync = Robolectric.buildActivity(DataSyncActivity.class).setup().get();
        waitUntil(sync::isFinishing);
        assertEquals(live, prefs.sharedPreferences.getString("json_live", ""));
        assertEquals(size("series"), prefs.getSeriesSize());
        // Both flags are joined into one string, so a single assertion checks that both stayed
        // "0".
        assertEquals("00", AppConfig.liveMoviesUpdated + AppConfig.seriesUpdated);
    }

    // ---- M3U playlist ----

    private static List<String> names(List<CategoryItem> categories) {
        // Collects only the names, so category lists can be compared by equals with the output of
        // groups.
        List<String> names = new ArrayList<>();
        for (CategoryItem c : categories) names.add(c.name);
        return names;
    }

    /** The panel's category names of a kind in the order its streams first use them. */
    private static List<String> groups(String kind) {
        // Outer loop over streams and inner loop over categories. A name is added the first time a
        // stream uses its id. For example, streams in categories B, A, B yield [B, A], and a
        // category no stream uses never appears.
        List<String> groups = new ArrayList<>();
        for (JsonElement s : data.getAsJsonArray(kind)) {
            for (JsonElement c : data.getAsJsonObject("categories").getAsJsonArray(kind)) {
                String name = c.getAsJsonObject().get("category_name").getAsString();
                if (c.getAsJsonObject().get("category_id").getAsString().equals(s.getAsJsonObject().get("category_id").getAsString()) && !groups.contains(name)) groups.add(name);
            }
        }
        return groups;
    }

    @Test
    public void playlistFromUrlOpensItsHomeWithItsGroups() throws Exception {
        // The address is the panel's M3U download for the demo account. A successful add switches
        // the playlist type to "playlist", stores as many live entries as the fixture has, and
        // opens PlaylistActivity.
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.et_any_name)).setText("Home list");
        ((TextView) add.findViewById(R.id.et_url)).setText(panel.baseUrl() + "get.php?username=demo&password=demo&type=m3u_plus");
        add.findViewById(R.id.ll_btn_add).performClick();
        waitUntil(add::isFinishing);
        assertEquals("playlist", prefs.getPlaylistType());
        assertEquals(size("live"), prefs.getLiveSize());
        Intent start = shadowOf(add).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), start.getComponent().getClassName());

        PlaylistActivity home = Robolectric.buildActivity(PlaylistActivity.class, start).setup().get();
        // The user name label ends with the name that was typed into et_any_name.
        waitUntil(() -> text(home, R.id.tv_user_name).endsWith(" Home list"));
        home.findViewById(R.id.select_live).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals("playlist", live.getStringExtra("pageType"));
        LiveTvActivity liveTv = Robolectric.buildActivity(LiveTvActivity.class, live).setup().get();
        waitUntil(() -> !liveTv.categories.isEmpty());
        // The playlist's groups come out in the order the streams first use them, which is what
        // groups derives from the fixture.
        assertEquals(groups("live"), names(liveTv.categories));
        // a channel of the second group plays its playlist entry's own address
        assertEquals(View.VISIBLE, liveTv.rvCategories.getVisibility());
        BrowseJobsTest.tapRow(liveTv.rvCategories, "Sports");
        waitUntil(() -> liveTv.items.stream().anyMatch(channel -> channel.name.equals("Sport Two")));
        prefs.editor.putBoolean("is_buffer", true).commit();
        BrowseJobsTest.tapRow(liveTv.recyclerView, "Sport Two");
        ActivityController<ExoPlayerLiveActivity> player = Robolectric.buildActivity(ExoPlayerLiveActivity.class, shadowOf(liveTv).getNextStartedActivity()).setup();
        // The player is handed the playlist entry's own address, built from the panel base, the
        // demo credentials and stream id 4.
        assertEquals(panel.baseUrl() + "live/demo/demo/4.ts", player.get().exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        // The player activity is destroyed before the test moves on to the movie tile.
        player.destroy();
        home.findViewById(R.id.select_movie).performClick();
        Intent movies = shadowOf(home).getNextStartedActivity();
        assertEquals("playlist", movies.getStringExtra("pageType"));
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, movies).setup().get();
        waitUntil(() -> !movie.categories.isEmpty());
        assertEquals(groups("vod"), names(movie.categories));
        // and so does a movie found by search
        movie.findViewById(R.id.iv_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(movie).getNextStartedActivity()).setup().get();
        search.searchEditText.setText("weddings");
        search.findViewById(R.id.iv_search).performClick();
        waitUntil(() -> search.recyclerView.getAdapter() != null);
        BrowseJobsTest.tapRow(search.recyclerView, "Two Weddings");
        // A search result from a playlist opens with its own entry address, here movie id 105 with
        // the .mp4 extension.
        assertEquals(panel.baseUrl() + "movie/demo/demo/105.mp4", shadowOf(search).getNextStartedActivity().getStringExtra("movie_url"));

        int[] tiles = {R.id.iv_notifications, R.id.iv_file_download, R.id.iv_settings, R.id.select_multiple_screen};
        Class<?>[] screens = {NotificationsActivity.class, DownloadActivity.class, SettingActivity.class, MultipleScreenActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), next(home));
        }
        // Signing out from the playlist home goes to the users list, as it does from the Xtream
        // home.
        home.findViewById(R.id.iv_profile_re).performClick();
        confirm();
        assertEquals(UsersListActivity.class.getName(), next(home));
    }

    @Test
    public void playlistFilePickerRejectsOtherFilesAndReadsAnM3u() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // list.txt has a valid M3U header but the wrong extension. list.m3u holds one live entry
        // with a logo and group "News", and one movie entry whose title contains a comma.
        File other = new File(dir, "list.txt"), m3u = new File(dir, "list.m3u");
        Files.writeString(other.toPath(), "#EXTM3U\n");
        Files.writeString(m3u.toPath(), "#EXTM3U\n#EXTINF:-1 tvg-logo=\"n.png\" group-title=\"News\",News One\nhttp://x/live/u/p/1.ts\n"
                + "#EXTINF:-1 group-title=\"Films\",Film, The\nhttp://x/movie/u/p/5.mp4\n");
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.et_any_name)).setText("Files");
        add.findViewById(R.id.btn_select_file).performClick();
        // The result of a picker request is queued separately from plain started activities, so it
        // is read with getNextStartedActivityForResult.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        // Clearing the queue means later next(add) calls see only screens started after this
        // point.
        shadowOf(add).clearNextStartedActivities();
        waitUntil(() -> toast() != null);
        assertEquals(add.getString(R.string.err_file_invalid), toast());
        // The rejected .txt leaves fileUri empty, so the add button below starts nothing.
        assertEquals("", add.fileUri);
        add.findViewById(R.id.ll_btn_add).performClick();
        assertNull(next(add));

        ((TextView) add.findViewById(R.id.et_url)).setText("http://127.0.0.1:1/get.php");
        add.findViewById(R.id.ll_btn_add).performClick();
        waitUntil(() -> add.findViewById(R.id.pb_add).getVisibility() == View.GONE);
        assertNull(next(add));
        assertEquals("one_ui", prefs.getPlaylistType());

        ((TextView) add.findViewById(R.id.et_url)).setText("");
        add.findViewById(R.id.btn_select_file).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(m3u)));
        shadowOf(add).clearNextStartedActivities();
        assertEquals("list.m3u", add.fileNameView.getText().toString());
        add.findViewById(R.id.ll_btn_add).performClick();
        waitUntil(add::isFinishing);
        assertEquals(PlaylistActivity.class.getName(), next(add));
        JsonObject channel = JsonParser.parseString(prefs.sharedPreferences.getString("json_live", "")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("News One", channel.get("name").getAsString());
        assertEquals("n.png", channel.get("stream_icon").getAsString());
        // Only the text after the attributes' comma is taken as the title, so "Film, The" keeps
        // its own comma.
        assertEquals("Film, The", JsonParser.parseString(prefs.sharedPreferences.getString("json_movie", "")).getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
        // For a file playlist, each group title serves as both the category id and the category
        // name.
        assertEquals("[{\"category_id\":\"Films\",\"category_name\":\"Films\"}]", prefs.sharedPreferences.getString("json_movie_cat", ""));
    }

    // ---- local storage ----

    /** A media provider over an in-memory table that the test fills with videos; before Android 10 it has no orientation. */
    private static void insertVideos(boolean orientation, String[][] rows) {
        // An in-memory database. Queries pass their projection straight to this table, so a
        // request for a column it lacks fails in SQLite.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, width INTEGER, height INTEGER, "
                + (orientation ? "orientation INTEGER, " : "") + "mime_type TEXT, date_modified INTEGER)");
        // "media" is the authority of the MediaStore URIs, so the app's content resolver queries
        // reach this provider.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The URI is ignored: every query reads the one video table, with the caller's
                // selection, arguments and sort order.
                return db.query("video", projection, selection, args, null, null, order);
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                // The new row id is appended to the URI, so the first inserted row gets
                // EXTERNAL_CONTENT_URI + "/1", as the play test later asserts.
                return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
            }

            // Delete and update are not used by these tests and change nothing.
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        for (int i = 0; i < rows.length; i++) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Video.Media.TITLE, rows[i][0]);
            v.put(MediaStore.Video.Media.DATA, rows[i][1]);
            v.put(MediaStore.Video.Media.MIME_TYPE, rows[i][2]);
            // Each row gets its index as its modified time, so the times are distinct and rise in
            // insertion order. Width, height and orientation stay null.
            v.put(MediaStore.Video.Media.DATE_MODIFIED, i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        }
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds view holders only after measure and layout. Without these two
        // calls, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void localStorageListsFoldersFiltersAndPlays() throws Exception {
        // Four rows in two folders. The total is 3 and the Trip folder shows 1, so the excluded
        // row is the .mkv in Trip, while both Camera files are kept.
        insertVideos(true, new String[][]{{"Trip", "/storage/emulated/0/Movies/Trip/a.mp4", "video/mp4"}, {"Cat", "/storage/emulated/0/DCIM/Camera/b.mp4", "video/mp4"},
                {"Old", "/storage/emulated/0/DCIM/Camera/c.avi", "video/x-msvideo"}, {"Skip", "/storage/emulated/0/Movies/Trip/d.mkv", "video/x-matroska"}});
        // The permission is granted before the activity is built, so it loads the videos without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        LocalStorageActivity local = Robolectric.buildActivity(LocalStorageActivity.class).setup().get();
        waitUntil(() -> local.videoRecycler.getAdapter() != null);
        assertEquals(3, local.videoRecycler.getAdapter().getItemCount());
        assertEquals(List.of(local.getString(R.string.local_all_videos), "Camera", "Trip"), names(local.folderList));

        // Position 2 is "Trip", going by the folder order asserted above.
        row(local.folderRecycler, 2).findViewById(R.id.tv_cat_mob).performClick();
        assertEquals(1, local.videoRecycler.getAdapter().getItemCount());
        row(local.videoRecycler, 0).findViewById(R.id.ll_item_root).performClick();
        Intent player = shadowOf(local).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Trip", player.getStringExtra("video_name"));
        // The player receives the content URI of row 1, the first one inserted, rather than the
        // file path.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1", player.getStringExtra("video_url"));

        // Both the exit icon and a back press raise the same exit dialog, and only confirming it
        // finishes the activity.
        local.findViewById(R.id.iv_exit).performClick();
        assertEquals(local.getString(R.string.exit), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        ShadowDialog.getLatestDialog().dismiss();
        local.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(local.getString(R.string.exit), confirm());
        assertTrue(local.isFinishing());
    }

    @Test
    public void localStorageListsTheVideosOfAnAndroid9Device() throws Exception {
        insertVideos(false, new String[][]{{"Trip", "/storage/emulated/0/Movies/Trip/a.mp4", "video/mp4"}});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // SDK_INT is static and shared by every test in the JVM. The finally block restores it
        // even if the assertion fails, so later tests run on the real SDK level.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            LocalStorageActivity local = Robolectric.buildActivity(LocalStorageActivity.class).setup().get();
            waitUntil(() -> local.videoRecycler.getAdapter() != null);
            assertEquals(1, local.videoRecycler.getAdapter().getItemCount());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void localStorageWithoutPermissionAsksAndShowsNothingWhenRefused() throws Exception {
        insertVideos(true, new String[][]{{"Trip", "/storage/emulated/0/Movies/Trip/a.mp4", "video/mp4"}});
        // No permission is granted, so on this SDK the activity asks for READ_MEDIA_VIDEO alone
        // and loads no videos until it gets an answer.
        LocalStorageActivity local = Robolectric.buildActivity(LocalStorageActivity.class).setup().get();
        settle(300);
        ShadowActivity.PermissionsRequest request = shadowOf(local).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_MEDIA_VIDEO), List.of(request.requestedPermissions));
        assertTrue(local.allVideos.isEmpty());
        // The denial is delivered directly. The activity answers with a toast and shows its empty
        // container.
        local.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(local.getString(R.string.err_cannot_use_features), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, local.emptyContainer.getVisibility());
    }
}
