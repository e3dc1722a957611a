/*
 * Both methods start ExoPlayerLiveActivity. startVideoPlayerList retargets the caller's own intent
 * and keeps its extras, while startVideoPlaying builds a fresh intent for a single live channel
 * from a LiveStreamAddress.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.content.Intent;

import app.media2.MediaUtils;

/** Starts the live player, with a channel list or on one channel. */
public final class PlaybackHelper {

    public static void startVideoPlayerList(Activity activity, Intent intent) {
        // setClass replaces any component already set on the intent, so the caller's extras reach
        // the player unchanged.
        intent.setClass(activity, ExoPlayerLiveActivity.class);
        activity.startActivity(intent);
    }

    public static void startVideoPlaying(Activity activity, LiveStreamAddress player, String name, boolean requested) {
        Intent intent = new Intent(activity, ExoPlayerLiveActivity.class);
        intent.putExtra("player_type", "live");
        intent.putExtra("video_name", name);
        // The URL is built by the LiveStreamAddress itself, with the activity as context.
        intent.putExtra("video_url", player.url(activity));
        intent.putExtra(MediaUtils.REQUESTED, requested);
        // The stream id is sent as a String.
        intent.putExtra("stream_id", String.valueOf(player.streamId));
        activity.startActivity(intent);
    }
}
