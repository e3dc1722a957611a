/*
 * Reuses the video player for live channels. It sets the fields the parent's onCreate reads before
 * calling it, and overrides applySelection to play the channel at AppConfig.livePlayerPosition
 * through LiveStreamAddress. No seek position is stored unless a movie_id extra is given, because
 * the parent sets seekTable only in that case.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.SelectableAdapter;

import app.media2.MediaUtils;

import config.AppConfig;

import listeners.LivePlayerListener;

import model.LiveStreamItem;

/**
 * Live player. Extras: MediaUtils.DETAILS (the channel list, shown beside the player) with
 * MediaUtils.POSITION, or video_name / video_url (and stream_id) for one channel. The channel
 * played goes into recent_live.
 */
public class ExoPlayerLiveActivity extends ExoPlayerActivity {
    public ArrayList<LiveStreamItem> channels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, because the parent calls applySelection, which reads
        // channels.
        channels = getIntent().getParcelableArrayListExtra(MediaUtils.DETAILS);
        AppConfig.livePlayerPosition = getIntent().getIntExtra(MediaUtils.POSITION, 0);
        recentTable = "recent_live";
        recentId = getIntent().getStringExtra("stream_id");
        // If a movie_id extra is present, the parent replaces the recent table set above.
        super.onCreate(savedInstanceState);
        if (channels != null) {
            RecyclerView list = (RecyclerView) episodesView;
            list.setLayoutManager(new LinearLayoutManager(this));
            SelectableAdapter adapter = new SelectableAdapter(channels, new LivePlayerListener(this), 13);
            adapter.selectedPosition = AppConfig.livePlayerPosition;
            list.setAdapter(adapter);
            // The side list appears only when a channel list came in the extras.
            list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int refreshKind() {
        return 9;
    }

    @Override
    public void applySelection() {
        // Without a list, or with an out-of-range position, the parent's video_name and video_url
        // extras are played.
        if (channels != null && AppConfig.livePlayerPosition < channels.size()) {
            LiveStreamItem channel = channels.get(AppConfig.livePlayerPosition);
            // The recent entry follows the channel actually playing, not the stream_id extra.
            recentId = String.valueOf(channel.streamId);
            videoName = channel.name;
            videoUrl = new LiveStreamAddress(channel).url(this);
        }
        // Unlike the parent, no seek position is saved before a channel switch.
        updatePlayback(false);
    }

    public void refreshLiveState() {
        refreshPlayerState();
    }
}
