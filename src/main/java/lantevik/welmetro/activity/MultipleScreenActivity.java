/*
 * Runs one ExoPlayer per visible pane, built with the same decoder choice as the single player.
 * onCreate hides panes beyond screen_count, creates players for the rest with sound only on the
 * first, and reads the four stored URLs. It then posts one DispatchRunnable per visible pane
 * through a ScreenHolder, whose load methods pass the URL on to play. chooseChannel stores a new
 * URL for a pane and posts the same kind again.
 */
package lantevik.welmetro.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;

import java.util.List;

import app.listeners.ScreenHolder;

import lantevik.welmetro.utils.helper.SyncHelper;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

import ui.dispatch.DispatchRunnable;

import model.LiveStreamItem;

/**
 * Up to four live channels at once ("screen_count" panes). Tapping a pane picks its channel; each
 * pane's channel URL is kept under "screen_1".."screen_4" and loaded by DispatchRunnable 14 to 17.
 */
public class MultipleScreenActivity extends BaseActivity {
    public String firstScreen, secondScreen, thirdScreen, fourthScreen;
    /**
     * Entries for hidden panes stay null, so play and onDestroy check them.
     */
    public final ExoPlayer[] players = new ExoPlayer[4];
    public final int[] paneIds = {R.id.pv_screen_1, R.id.pv_screen_2, R.id.pv_screen_3, R.id.pv_screen_4};
    public SharedPref sharedPref;
    public ScreenHolder holder;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this, 2);
        SharedPreferences prefs = sharedPref.sharedPreferences;
        holder = new ScreenHolder(this);
        // The default is 4. Values above 4 act as 4, and 0 or less hide every pane. Example: 2
        // hides panes 3 and 4 and posts kinds 14 and 15.
        int count = prefs.getInt("screen_count", 4);
        for (int i = 0; i < 4; i++) {
            PlayerView pane = findViewById(paneIds[i]);
            if (i >= count) {
                pane.setVisibility(View.GONE);
                continue;
            }
            players[i] = ExoPlayerActivity.buildPlayer(this);
            // Only the first pane is audible; the others are muted so their sound does not
            // overlap.
            players[i].setVolume(i == 0 ? 1f : 0f);
            pane.setPlayer(players[i]);
            // Copied so each click lambda captures its own pane number.
            int index = i;
            pane.setOnClickListener(v -> chooseChannel(index));
        }
        firstScreen = prefs.getString("screen_1", "");
        secondScreen = prefs.getString("screen_2", "");
        thirdScreen = prefs.getString("screen_3", "");
        fourthScreen = prefs.getString("screen_4", "");
        // Pane i gets kind 14 + i, the same kind chooseChannel posts when that pane changes.
        for (int i = 0; i < count; i++) handler.post(new DispatchRunnable(holder, 14 + i));
    }

    /** Lists the stored live channels; the picked one is saved for the pane and loaded into it. */
    public void chooseChannel(int pane) {
        // The channel list is read again on every tap.
        List<LiveStreamItem> channels = new SyncHelper(this, 0).getAllStreams();
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) names[i] = channels.get(i).name;
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            String url = new LiveStreamAddress(channels.get(which)).url(this);
            // Pane numbers are 0-based while keys are 1-based; example: pane 2 is saved as
            // "screen_3".
            sharedPref.putString("screen_" + (pane + 1), url);
            // The field is kept in step with the stored URL for the pane.
            if (pane == 0) firstScreen = url;
            else if (pane == 1) secondScreen = url;
            else if (pane == 2) thirdScreen = url;
            else fourthScreen = url;
            handler.post(new DispatchRunnable(holder, 14 + pane));
        }).show();
    }

    public void loadFirstScreen(String url) {
        play(0, url);
    }

    public void loadSecondScreen(String url) {
        play(1, url);
    }

    public void loadThirdScreen(String url) {
        play(2, url);
    }

    public void loadFourthScreen(String url) {
        play(3, url);
    }

    public void play(int pane, String url) {
        // Hidden panes and panes with no stored URL (the default "") are skipped.
        if (players[pane] == null || url == null || url.isEmpty()) return;
        // Replaces what the pane was playing and starts the new channel from the beginning.
        players[pane].setMediaItem(MediaItem.fromUri(url));
        players[pane].prepare();
        players[pane].play();
    }

    @Override
    public void onDestroy() {
        // Pending loads are removed before the players are released, so none of them can reach a
        // released player.
        handler.removeCallbacksAndMessages(null);
        for (ExoPlayer player : players) if (player != null) player.release();
        super.onDestroy();
    }
}
