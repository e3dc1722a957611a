/*
 * Plays a video in a media3 ExoPlayer and keeps recent lists and resume points in a
 * DatabaseHelper. onCreate reads the extras, picks the recent and seek tables, builds the player
 * and hooks up its listener. It then queues ExoPlayerActionRunnable kind 0, starts the first item
 * through applySelection, and queues kind 3, which starts the one-second loop that checkProgress
 * keeps alive by reposting it. applySelection saves the old item's position, works out the new URL
 * and hands it to updatePlayback, which records the recent entry and seeks to the stored position.
 * onPause and onDestroy save the position and release the player and the database.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastSession;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import adapters.SelectableAdapter;

import app.listeners.ActivityHolder;
import app.listeners.ExoPlayerActionRunnable;
import app.listeners.PlayerVisibilityListener;
import model.EpisodeItem;

import config.AppConfig;

import lantevik.welmetro.utils.helper.DatabaseHelper;

import net.tivoraplayer.app.R;

import app.player.MediaPlayer;

import prefs.SharedPref;

import ui.dispatch.DispatchRunnable;

/**
 * Video player on media3 ExoPlayer. Extras: player_type ("single", "download" or "episodes"),
 * video_name, video_url. "episodes" plays AppConfig.playList from AppConfig.playPosition.
 * A movie (extra movie_id) and episodes (extra series_id) go into their recent list and resume
 * where they were left.
 */
public class ExoPlayerActivity extends BaseActivity {
    /**
     * One cookie store shared by every player screen in the process; onCreate makes it the default
     * CookieHandler, which HTTP connections that use the default handler read and fill.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Keeps only cookies whose domain matches the server that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public String playerType, videoName, videoUrl;
    public ExoPlayer exoPlayer;
    public MediaPlayer mediaPlayer;
    public PlayerView playerView;
    public View overlayView, episodesView;
    public ProgressBar progressBar;
    public TextView titleView;
    public boolean controllerVisible, controllerFullyShown, hideOverlay, removeOverlay, focusOnControllerShow = true;
    public CastSession castSession;
    /**
     * All queued player work runs on the main thread through this handler, and onDestroy clears
     * it, so nothing queued outlives the activity.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The recent list and id a play goes into; the positions table and stream id it resumes from. */
    public String recentTable, recentId, seekTable, streamId;
    public DatabaseHelper db;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exo_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is static, so a later player screen finds it already installed and leaves
        // the default alone.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        playerType = getIntent().getStringExtra("player_type");
        videoName = getIntent().getStringExtra("video_name");
        videoUrl = getIntent().getStringExtra("video_url");
        playerView = findViewById(R.id.player_view);
        overlayView = findViewById(R.id.ll_player_top);
        titleView = findViewById(R.id.tv_player_title);
        episodesView = findViewById(R.id.rv_player_list);
        progressBar = findViewById(R.id.pb_player);
        db = new DatabaseHelper(this);
        streamId = getIntent().getStringExtra("movie_id");
        // A movie_id takes priority over episode mode. A single or download play without movie_id
        // leaves all three null, so updatePlayback adds no recent entry and always starts at 0.
        if (streamId != null) {
            recentTable = "recent_movie";
            recentId = streamId;
            seekTable = "movie_seek";
        } else if ("episodes".equals(playerType)) {
            recentTable = "recent_series";
            // Recents key episodes by series_id, while streamId later becomes each episode's own
            // id for seek positions.
            recentId = getIntent().getStringExtra("series_id");
            seekTable = "epi_seek";
        }
        exoPlayer = buildPlayer(this);
        mediaPlayer = new MediaPlayer(exoPlayer);
        playerView.setPlayer(exoPlayer);
        // The subtitle and VR buttons follow the stored UI settings and are shown when a setting
        // is absent.
        SharedPreferences settings = new SharedPref(this, 2).sharedPreferences;
        playerView.setShowSubtitleButton(settings.getBoolean("ui_player_subtitle", true));
        playerView.setShowVrButton(settings.getBoolean("ui_player_vr", true));
        PlayerVisibilityListener visibilityListener = new PlayerVisibilityListener(this);
        playerView.setControllerVisibilityListener(visibilityListener);
        if ("episodes".equals(playerType)) {
            RecyclerView list = (RecyclerView) episodesView;
            list.setLayoutManager(new LinearLayoutManager(this));
            SelectableAdapter adapter = new SelectableAdapter(AppConfig.playList, visibilityListener, 16);
            // Highlights the episode that applySelection will play, because both read
            // AppConfig.playPosition.
            adapter.selectedPosition = AppConfig.playPosition;
            list.setAdapter(adapter);
        }
        ActivityHolder ref = new ActivityHolder(this);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Posted rather than run inside the player callback. refreshKind lets the live
                // subclass request a different refresh with the same listener.
                handler.post(new DispatchRunnable(ref, refreshKind()));
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                handler.postDelayed(new ExoPlayerActionRunnable(ExoPlayerActivity.this, 2), 3000);
            }
        });
        // Keeps the display awake while this window is shown, without a wake lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.post(new ExoPlayerActionRunnable(this, 0));
        // Runs now, during onCreate, so playback starts before the queued kind 0 and kind 3
        // runnables run.
        applySelection();
        handler.postDelayed(new ExoPlayerActionRunnable(this, 3), 1000);
    }

    /** A player on the device's decoders, or on its software ones only when hardware_decoding is off. */
    public static ExoPlayer buildPlayer(Context context) {
        // Static so other screens can build players with the same decoder choice.
        return new ExoPlayer.Builder(context, new DefaultRenderersFactory(context).setMediaCodecSelector(codecSelector(context))).build();
    }

    public static MediaCodecSelector codecSelector(Context context) {
        // When hardware_decoding is on or absent, every decoder the default selector finds is
        // offered.
        if (new SharedPref(context, 2).sharedPreferences.getBoolean("hardware_decoding", true)) return MediaCodecSelector.DEFAULT;
        return (mimeType, secure, tunneling) -> {
            List<MediaCodecInfo> codecs = new ArrayList<>(MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, secure, tunneling));
            // Filters a copy so the default selector's own list is left as it is. If a format has
            // only hardware decoders the result is empty and no decoder is offered for it.
            codecs.removeIf(codec -> !codec.softwareOnly);
            return codecs;
        };
    }

    /** DispatchRunnable kind that refreshes this screen on a player state change. */
    public int refreshKind() {
        // Returns 8 here and 9 in the live subclass; DispatchRunnable decides what each kind
        // refreshes.
        return 8;
    }

    public void hideSystemUi() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // The bars stay hidden, and a swipe shows them only briefly.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    /** Plays the selected item: the playList entry at playPosition for episodes, else the extras. */
    public void applySelection() {
        // Must come before streamId and videoName change, so the position is stored under the item
        // that was playing and not the new one.
        saveSeekPosition();
        // If playPosition is past the end of playList, the previous URL and title are played
        // again.
        if ("episodes".equals(playerType) && AppConfig.playPosition < AppConfig.playList.size()) {
            EpisodeItem episode = (EpisodeItem) AppConfig.playList.get(AppConfig.playPosition);
            streamId = episode.id;
            SharedPref pref = new SharedPref(this, 2);
            videoName = episode.title;
            // The server URL is joined without a separator, so it must end in a slash. Example:
            // server S, user u, password p, episode id 42, extension mkv gives S +
            // "series/u/p/42.mkv".
            videoUrl = pref.getServerUrl() + "series/" + pref.getUserName() + "/" + pref.getPassword() + "/" + episode.id + "." + episode.extension;
        }
        // false marks a new item: it is added to recents and resumes from its stored position.
        updatePlayback(false);
    }

    public void updatePlayback() {
        updatePlayback(true);
    }

    /** Loads videoUrl into the player; keepPosition resumes where the current item was, else where it was left. */
    public void updatePlayback(boolean keepPosition) {
        titleView.setText(videoName);
        // The title is set even when there is no URL, and then nothing is loaded.
        if (videoUrl == null) return;
        // Only a new item is recorded, so reloading the same item does not add it to recents
        // again.
        if (!keepPosition && recentId != null) db.addItem(recentTable, recentId);
        // With keepPosition the current position is kept, for example 65000 ms. Without it, no
        // seek table gives 0, and otherwise the position stored for streamId and videoName is
        // used.
        long position = keepPosition ? exoPlayer.getCurrentPosition() : seekTable == null ? 0 : db.getSeekPosition(seekTable, streamId, videoName);
        // Replaces whatever was loaded and starts at the given position in milliseconds.
        exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl), position);
        exoPlayer.prepare();
        exoPlayer.play();
    }

    public void retryPlayback() {
        // Does nothing unless the player is in an error state, so a player that is working is
        // never prepared again.
        if (isFinishing() || exoPlayer.getPlayerError() == null) return;
        exoPlayer.prepare();
        exoPlayer.play();
    }

    /** Runs every second: when an episode ends, the next one starts. */
    public void checkProgress() {
        // Returning without reposting ends the one-second loop.
        if (isFinishing()) return;
        // Advances only when playback has ended and another episode follows. Example: with 5
        // episodes at position 4, 4 + 1 < 5 is false, so the last episode stays put.
        if (exoPlayer.getPlaybackState() == Player.STATE_ENDED && "episodes".equals(playerType)
                && AppConfig.playPosition + 1 < AppConfig.playList.size()) {
            // Incremented first because applySelection reads playPosition to find the next
            // episode.
            AppConfig.playPosition++;
            applySelection();
        }
        // Reposted on every pass, so the check repeats about once a second until the activity is
        // finishing or the handler is cleared.
        handler.postDelayed(new ExoPlayerActionRunnable(this, 3), 1000);
    }

    public void refreshPlayerState() {
        // The spinner is visible only while the player is buffering.
        progressBar.setVisibility(exoPlayer.getPlaybackState() == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
    }

    /** Stores where the playing movie or episode is, under its stream id and title. */
    public void saveSeekPosition() {
        // Nothing is saved for plays without a seek table or before any item has been loaded.
        if (seekTable != null && exoPlayer.getCurrentMediaItem() != null) {
            db.setSeekPosition(seekTable, streamId, videoName, exoPlayer.getCurrentPosition());
        }
    }

    /** Stored on pause, so the screen behind reads it when it comes back, before this one stops. */
    @Override
    public void onPause() {
        saveSeekPosition();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pending runnables are dropped first so none of them touches the player after it is
        // released.
        handler.removeCallbacksAndMessages(null);
        exoPlayer.release();
        db.close();
        super.onDestroy();
    }
}
