package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.list.CatchUpHolder;
import app.ui.list.CategoryViewHolder;
import app.ui.list.EpgHolder;
import app.ui.list.EpisodeViewHolder;
import app.ui.list.LiveCardHolder;
import app.ui.list.LiveChannelHolder;
import app.ui.list.MovieGridHolder;
import app.ui.list.RadioHolder;
import app.ui.list.RoundImageViewHolder;
import app.ui.list.SeasonViewHolder;
import config.AppConfig;
import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.DownloadItem;
import net.tivoraplayer.app.R;
import prefs.SharedPref;

/** Player, catch-up, EPG, radio, downloads and multi-screen, on the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest extends PanelJobs {
    // accepts connections and never answers: a player on it stays buffering
    private static ServerSocket silent;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Context context;
    private SharedPref prefs;
    private String live;

    @BeforeClass
    public static void openSilent() throws Exception {
        silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    @AfterClass
    public static void closeSilent() throws Exception {
        silent.close();
    }

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.panelUrl = panel.baseUrl();
        prefs = new SharedPref(context, 0);
        prefs.editor.putString("server_url", panel.baseUrl()).putString("username", "demo").putString("password", "demo").commit();
        prefs.editor.putString("json_live", ApiHelper.playerApi(context, "get_live_streams", null, null)).commit();
        live = panel.baseUrl() + "live/demo/demo/";
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(context, type)).setup();
        started.add(c);
        return c.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <H> H holder(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 8000);
        return (H) list.findViewHolderForAdapterPosition(position);
    }

    private static int count(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String silentUrl() {
        return "http://127.0.0.1:" + silent.getLocalPort() + "/";
    }

    private static String uri(ExoPlayer player) {
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static String title(ExoPlayerActivity player) {
        return player.titleView.getText().toString();
    }

    @Test
    public void vodPlayerPlaysTheGivenUrlPausesAndItsOverlayFollowsTheController() {
        String url = silentUrl() + "movie/demo/demo/101.mp4";
        ExoPlayerActivity player = start(ExoPlayerActivity.class, new Intent()
                .putExtra("player_type", "single").putExtra("video_name", "Fast Roads").putExtra("video_url", url));
        assertEquals("Fast Roads", title(player));
        assertEquals(url, uri(player.exoPlayer));
        assertTrue(player.exoPlayer.getPlayWhenReady());
        player.findViewById(R.id.exo_play_pause).performClick();
        assertFalse(player.exoPlayer.getPlayWhenReady());
        player.findViewById(R.id.exo_play_pause).performClick();
        assertTrue(player.exoPlayer.getPlayWhenReady());

        player.playerView.showController();
        assertEquals(View.VISIBLE, player.overlayView.getVisibility());
        player.playerView.hideController();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(player.overlayView.isShown());
        assertEquals(View.GONE, player.episodesView.getVisibility());

        // with the hide flag the overlay stays hidden when the controller shows
        player.hideOverlay = true;
        player.playerView.showController();
        assertEquals(View.INVISIBLE, player.overlayView.getVisibility());
    }

    @Test
    public void anUnplayableStreamIsRetriedThreeSecondsAfterTheError() throws Exception {
        ExoPlayerActivity player = start(ExoPlayerActivity.class, new Intent().putExtra("player_type", "download")
                .putExtra("video_name", "Fast Roads").putExtra("video_url", panel.baseUrl() + "movie/demo/demo/101.mp4"));
        AtomicInteger errors = new AtomicInteger();
        player.exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                errors.incrementAndGet();
            }
        });
        waitUntil(() -> errors.get() == 1);
        assertEquals(Player.STATE_IDLE, player.exoPlayer.getPlaybackState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(1, errors.get());
        waitUntil(() -> errors.get() == 2);
    }

    @Test
    public void seriesEpisodesPlayAsAListThatSwitchesItem() throws Exception {
        DetailsSeriesActivity details = start(DetailsSeriesActivity.class, new Intent().putExtra("series_id", "201").putExtra("series_name", "Harbour Lights"));
        waitUntil(() -> details.episodesAdapter != null);
        ((EpisodeViewHolder) holder(details, R.id.rv, 0)).container.performClick();
        // played from a server that keeps them buffering: an error would show the controller for good
        prefs.editor.putString("server_url", silentUrl()).commit();
        ExoPlayerActivity player = start(ExoPlayerActivity.class, next(details));
        String series = silentUrl() + "series/demo/demo/";
        assertEquals(series + "3001.mp4", uri(player.exoPlayer));
        assertEquals("Harbour Lights S01E01", title(player));
        assertEquals(2, count(player, R.id.rv_player_list));

        player.playerView.showController();
        assertEquals(View.VISIBLE, player.episodesView.getVisibility());
        RoundImageViewHolder second = holder(player, R.id.rv_player_list, 1);
        assertEquals("Harbour Lights S01E02", second.title.getText().toString());
        second.container.performClick();
        assertEquals(1, AppConfig.playPosition);
        assertEquals(series + "3002.mp4", uri(player.exoPlayer));
        assertEquals("Harbour Lights S01E02", title(player));
        assertTrue(((RoundImageViewHolder) holder(player, R.id.rv_player_list, 1)).container.isSelected());
        player.playerView.hideController();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, player.episodesView.getVisibility());
    }

    @Test
    public void livePlayerTakesTheGridsChannelsAndSwitchesChannel() throws Exception {
        prefs.editor.putBoolean("is_buffer", true).commit();
        LiveTvActivity grid = start(LiveTvActivity.class, new Intent());
        waitUntil(() -> grid.items.size() == 2);
        ((LiveCardHolder) holder(grid, R.id.rv, 1)).card.performClick();
        ExoPlayerLiveActivity player = start(ExoPlayerLiveActivity.class, next(grid));
        assertEquals(live + "2.ts", uri(player.exoPlayer));
        assertEquals("City News", title(player));
        assertEquals(2, count(player, R.id.rv_player_list));
        assertEquals(View.VISIBLE, player.episodesView.getVisibility());
        // the state refresh (DispatchRunnable kind 9): the stand-in's bytes are no video, the error ends the progress
        waitUntil(() -> player.exoPlayer.getPlayerError() != null);
        assertEquals(View.GONE, player.progressBar.getVisibility());

        prefs.editor.putString("server_url", silentUrl()).commit();
        LiveChannelHolder first = holder(player, R.id.rv_player_list, 0);
        assertEquals("World News 24", first.nameView.getText().toString());
        first.epgLayout.performClick();
        assertEquals(0, AppConfig.livePlayerPosition);
        assertEquals(silentUrl() + "live/demo/demo/1.ts", uri(player.exoPlayer));
        assertEquals("World News 24", title(player));
        assertEquals(View.VISIBLE, ((LiveChannelHolder) holder(player, R.id.rv_player_list, 0)).liveView.getVisibility());
        assertEquals(List.of("1", "2"), new DatabaseHelper(context).getItems("recent_live"));
        idle();
        // buffering shows it
        assertEquals(View.VISIBLE, player.progressBar.getVisibility());
    }

    /** Watches a while on the player opened last, then goes back from it as Android does: the player pauses, the screen behind comes back, then the player stops. */
    private void watchAndLeave(long toMs, Runnable backTo) {
        ExoPlayerActivity player = (ExoPlayerActivity) started.get(started.size() - 1).get();
        player.exoPlayer.seekTo(toMs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<?> leaving = started.remove(started.size() - 1).pause();
        backTo.run();
        leaving.stop().destroy();
    }

    private static void tapCategory(Activity grid, int position) {
        ((CategoryViewHolder) holder(grid, R.id.rv_cat, position)).mobileLabel.performClick();
    }

    @Test
    public void whatIsWatchedIsRecentlyWatchedAndMoviesAndEpisodesResumeWhereLeft() throws Exception {
        Intent movie = null;
        for (String[] watched : new String[][]{{"102", "Steel Harbour"}, {"104", "Lost Luggage"}}) {
            DetailsMovieActivity details = start(DetailsMovieActivity.class, new Intent().putExtra("movie_id", watched[0])
                    .putExtra("movie_name", watched[1]).putExtra("movie_url", silentUrl() + watched[0] + ".mp4"));
            details.findViewById(R.id.btn_play).performClick();
            start(ExoPlayerActivity.class, movie = next(details));
            watchAndLeave(5000, () -> { });
        }
        assertEquals(5000, new DatabaseHelper(context).getSeekPosition("movie_seek", "104", "Lost Luggage"));
        assertEquals(5000, start(ExoPlayerActivity.class, movie).exoPlayer.getCurrentPosition());
        MovieActivity movies = start(MovieActivity.class, new Intent());
        waitUntil(() -> movies.itemAdapter != null);
        tapCategory(movies, 1);
        waitUntil(() -> movies.items.size() == 2);
        assertEquals("Lost Luggage", movies.items.get(0).name);
        assertEquals("Steel Harbour", movies.items.get(1).name);

        LiveTvActivity grid = start(LiveTvActivity.class, new Intent());
        waitUntil(() -> grid.items.size() == 2);
        ((LiveCardHolder) holder(grid, R.id.rv, 1)).card.performClick();
        start(ExoPlayerLiveActivity.class, next(grid));
        grid.findViewById(R.id.btn_cat_filter).performClick();
        tapCategory(grid, 1);
        waitUntil(() -> grid.items.size() == 1 && grid.items.get(0).name.equals("City News"));

        DetailsSeriesActivity series = start(DetailsSeriesActivity.class, new Intent().putExtra("series_id", "201").putExtra("series_name", "Harbour Lights"));
        ActivityController<?> seriesScreen = started.get(started.size() - 1);
        waitUntil(() -> series.episodesAdapter != null);
        assertEquals(View.GONE, ((EpisodeViewHolder) holder(series, R.id.rv, 1)).progressBar.getVisibility());
        ((EpisodeViewHolder) holder(series, R.id.rv, 1)).container.performClick();
        seriesScreen.pause();
        prefs.editor.putString("server_url", silentUrl()).commit();
        start(ExoPlayerActivity.class, next(series));
        // the details screen draws its rows when it is back, before the player stops
        watchAndLeave(60000, () -> holder(seriesScreen.resume().get(), R.id.rv, 1));
        assertEquals(View.VISIBLE, ((EpisodeViewHolder) holder(series, R.id.rv, 1)).progressBar.getVisibility());
        assertEquals(List.of("201"), new DatabaseHelper(context).getItems("recent_series"));
    }

    @Test
    public void catchUpPlaysAnArchivedProgrammeByItsTimeshiftUrl() throws Exception {
        CatchUpActivity categories = start(CatchUpActivity.class, new Intent());
        waitUntil(() -> count(categories, R.id.rv) == 4);
        ((CatchUpHolder) holder(categories, R.id.rv, 0)).layout.performClick();
        CatchUpLiveActivity channels = start(CatchUpLiveActivity.class, next(categories));
        // City News has no archive
        assertEquals(1, count(channels, R.id.rv));
        ((LiveCardHolder) holder(channels, R.id.rv, 0)).card.performClick();
        Intent archive = next(channels);
        assertEquals(1, archive.getIntExtra("stream_id", 0));
        assertEquals("World News 24", archive.getStringExtra("stream_name"));
        assertEquals("", archive.getStringExtra("stream_icon"));

        CatchUpEpgActivity epg = start(CatchUpEpgActivity.class, archive);
        waitUntil(() -> count(epg, R.id.rv) > 0);
        // today's last programme is still to come: no archive, a tap does nothing
        EpgHolder coming = holder(epg, R.id.rv, count(epg, R.id.rv) - 1);
        assertEquals("Business Hour", coming.title.getText().toString());
        assertEquals(View.VISIBLE, coming.none.getVisibility());
        coming.fullTab.performClick();
        assertNull(next(epg));

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        ((SeasonViewHolder) holder(epg, R.id.rv_cat, 5)).container.performClick();
        waitUntil(() -> epg.epgList.size() == 18 && epg.epgList.get(0).start.startsWith(yesterday));
        EpgHolder first = holder(epg, R.id.rv, 0);
        assertEquals("Morning Briefing", first.title.getText().toString());
        first.fullTab.performClick();
        Intent play = next(epg);
        String timeshift = panel.baseUrl() + "streaming/timeshift.php?username=demo&password=demo&stream=1&start=" + yesterday;
        assertEquals(timeshift + ":00:00:00&duration=120", play.getStringExtra("video_url"));
        assertEquals("Morning Briefing", play.getStringExtra("video_name"));
        // the last programme ends at midnight: 60 minutes, not a negative count
        ((EpgHolder) holder(epg, R.id.rv, 17)).fullTab.performClick();
        assertEquals(timeshift + ":23:00:00&duration=60", next(epg).getStringExtra("video_url"));

        ExoPlayerActivity player = start(ExoPlayerActivity.class, play);
        assertEquals(timeshift + ":00:00:00&duration=120", uri(player.exoPlayer));
        assertEquals("Morning Briefing", title(player));
    }

    @Test
    public void epgGuideShowsDecodedTitlesInTheStoredTimeFormat() throws Exception {
        prefs.editor.putBoolean("time_format", true).commit();
        EPGTwoActivity two = start(EPGTwoActivity.class, new Intent().putExtra("cat_id", "1").putExtra("cat_name", "News"));
        assertEquals("News", ((TextView) two.findViewById(R.id.tv_page_title)).getText().toString());
        assertEquals(2, count(two, R.id.rv_cat));
        waitUntil(() -> count(two, R.id.rv) == 4);
        assertEquals(View.GONE, two.progressView.getVisibility());
        assertRows(two, List.of("Morning Briefing", "World Report", "Business Hour"), "\\d\\d:\\d\\d");
        ((LiveCardHolder) holder(two, R.id.rv_cat, 1)).card.performClick();
        waitUntil(() -> List.of("Local Today", "Weather").contains(text(two, 0)));
        assertRows(two, List.of("Local Today", "Weather"), "\\d\\d:\\d\\d");

        prefs.editor.putBoolean("time_format", false).commit();
        EPGOneActivity one = start(EPGOneActivity.class, new Intent().putExtra("cat_id", "2").putExtra("cat_name", "Sports"));
        waitUntil(() -> count(one, R.id.rv) == 4);
        assertRows(one, List.of("Football Live", "Highlights"), "\\d{1,2}:\\d\\d [AP]M");
        // a channel without a guide: no rows, the progress ends
        ((LiveCardHolder) holder(one, R.id.rv_cat, 2)).card.performClick();
        waitUntil(() -> count(one, R.id.rv) == 0);
        assertEquals(View.GONE, one.progressView.getVisibility());
        one.findViewById(R.id.iv_back_page).performClick();
        assertTrue(one.isFinishing());
    }

    private static String text(Activity activity, int row) {
        Object h = holder(activity, R.id.rv, row);
        return h == null ? "" : ((TextView) ((RecyclerView.ViewHolder) h).itemView.findViewById(R.id.iv_epg_test)).getText().toString();
    }

    private static void assertRows(Activity activity, List<String> titles, String time) {
        for (int i = 0; i < count(activity, R.id.rv); i++) {
            View row = ((RecyclerView.ViewHolder) holder(activity, R.id.rv, i)).itemView;
            assertTrue(text(activity, i), titles.contains(text(activity, i)));
            String times = ((TextView) row.findViewById(R.id.iv_epg_start_time)).getText().toString();
            assertTrue(times, times.matches(time + " - " + time));
        }
    }

    @Test
    public void radioPlaysTheTappedStation() throws Exception {
        RadioActivity radio = start(RadioActivity.class, new Intent());
        waitUntil(() -> count(radio, R.id.rv) == 2);
        assertEquals("Jazz FM", radio.radioList.get(0).name);
        ((RadioHolder) holder(radio, R.id.rv, 1)).card.performClick();
        assertEquals(live + "8.ts", uri(radio.player));
        assertTrue(radio.player.getPlayWhenReady());
        assertEquals("Talk Radio", ((TextView) radio.findViewById(R.id.tv_page_title)).getText().toString());

        // refused by the panel: no stations
        prefs.editor.putString("password", "wrong").commit();
        RadioActivity refused = start(RadioActivity.class, new Intent());
        waitUntil(() -> count(refused, R.id.rv) == 0);
    }

    @Test
    public void anEpisodeDownloadReportsProgressAndPlaysOffline() throws Exception {
        DetailsSeriesActivity details = start(DetailsSeriesActivity.class, new Intent().putExtra("series_id", "201").putExtra("series_name", "Harbour Lights"));
        waitUntil(() -> details.episodesAdapter != null);
        EpisodeViewHolder row = holder(details, R.id.rv, 1);
        assertEquals(context.getString(R.string.download), row.downloadStatusText.getText().toString());
        row.downloadButton.performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        DownloadItem item = (DownloadItem) DownloadService.downloadItems.get(DownloadService.downloadItems.size() - 1);
        assertEquals(context.getString(R.string.downloading) + " 0%", ((EpisodeViewHolder) holder(details, R.id.rv, 1)).downloadStatusText.getText().toString());

        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        waitUntil(() -> DownloadService.downloadItems.isEmpty());
        File file = new File(DownloadService.folder(context), "3002.mp4");
        assertEquals("G@\u0000\u0010series:3002", Files.readString(file.toPath()));
        assertEquals(100, item.progress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(context.getString(R.string.downloaded), ((EpisodeViewHolder) holder(details, R.id.rv, 1)).downloadStatusText.getText().toString());

        DownloadActivity downloads = start(DownloadActivity.class, new Intent());
        assertEquals(1, count(downloads, R.id.rv));
        MovieGridHolder card = holder(downloads, R.id.rv, 0);
        assertEquals("3002.mp4", card.title.getText().toString());
        card.card.performClick();
        Intent play = next(downloads);
        assertEquals("download", play.getStringExtra("player_type"));
        ExoPlayerActivity player = start(ExoPlayerActivity.class, play);
        assertEquals(file.getAbsolutePath(), uri(player.exoPlayer));
        assertEquals("3002.mp4", title(player));
    }

    @Test
    public void multiScreenLayoutChangeIsConfirmedAndItsScreensLoadTheirChannels() throws Exception {
        SettingMultiScreenActivity settings = start(SettingMultiScreenActivity.class, new Intent());
        settings.findViewById(R.id.rb_one).performClick();
        settings.findViewById(R.id.ll_btn_select).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(4, prefs.sharedPreferences.getInt("screen_count", 4));
        settings.findViewById(R.id.ll_btn_select).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.pb_select).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, settings.findViewById(R.id.pb_select).getVisibility());
        assertEquals("Changed screen", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(2, prefs.sharedPreferences.getInt("screen_count", 4));

        prefs.editor.putString("screen_2", live + "3.ts").commit();
        MultipleScreenActivity screens = start(MultipleScreenActivity.class, new Intent());
        assertEquals(View.GONE, screens.findViewById(R.id.pv_screen_3).getVisibility());
        assertNull(screens.players[2]);
        assertEquals(live + "3.ts", uri(screens.players[1]));
        assertNull(screens.players[0].getCurrentMediaItem());
        // a pane picks its channel from the stored list, keeps it and plays it
        screens.findViewById(R.id.pv_screen_1).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(live + "2.ts", uri(screens.players[0]));
        assertEquals(live + "2.ts", prefs.sharedPreferences.getString("screen_1", ""));
    }
}
