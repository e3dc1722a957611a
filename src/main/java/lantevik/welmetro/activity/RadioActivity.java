/*
 * Plays radio stations from the panel. onCreate builds one ExoPlayer and posts DispatchRunnable
 * kind 22 to load stations into radioList, and showStations then attaches a five-column grid
 * adapter. playRadio reads the chosen station from AppConfig.radioList at AppConfig.radioPosition,
 * not from radioList, so both must be set before it runs. The player lives as long as the activity
 * and is released in onDestroy.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.CookieManager;
import java.util.ArrayList;

import app.listeners.RadioListener;
import app.ui.list.RadioAdapter;

import config.AppConfig;

import model.LiveStreamItem;

import net.tivoraplayer.app.R;

import ui.dispatch.DispatchRunnable;

/** Radio: the panel's radio stations (RadioLoader, DispatchRunnable kind 22); a tap plays one (ClickHandler kind 23). */
public class RadioActivity extends BaseActivity {
    /**
     * Shares ExoPlayerActivity's cookie manager instead of creating a separate one.
     */
    public static final CookieManager cookieManager = ExoPlayerActivity.cookieManager;
    public final ArrayList<LiveStreamItem> radioList = new ArrayList<>();
    public String selectedCategoryId = "";
    public ExoPlayer player;
    public RecyclerView stationView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.radio);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        player = new ExoPlayer.Builder(this).build();
        stationView = findViewById(R.id.rv);
        // Five stations per row.
        stationView.setLayoutManager(new GridLayoutManager(this, 5));
        // Posted to the main looper, so loading starts after onCreate has returned.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 22));
    }

    /** Shows radioList once loaded. */
    public void showStations() {
        stationView.setAdapter(new RadioAdapter(this, radioList, new RadioListener(this)));
    }

    /** Plays AppConfig.radioList at AppConfig.radioPosition. */
    public void playRadio() {
        // The cast assumes every entry of AppConfig.radioList is a LiveStreamItem.
        LiveStreamItem station = (LiveStreamItem) AppConfig.radioList.get(AppConfig.radioPosition);
        ((TextView) findViewById(R.id.tv_page_title)).setText(station.name);
        // setMediaItem replaces whatever was playing, so tapping another station switches to it
        // instead of queueing it.
        player.setMediaItem(MediaItem.fromUri(new LiveStreamAddress(station).url(this)));
        player.prepare();
        player.play();
    }

    @Override
    public void onDestroy() {
        // The player cannot be used after release, so this must stay the last use of it.
        player.release();
        super.onDestroy();
    }
}
