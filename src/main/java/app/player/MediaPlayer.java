/*
 * Wraps one ExoPlayer and caches its formats. The other fields are plain slots, set by whatever
 * code uses this player.
 */
package app.player;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;

import app.analytics.AnalyticsCollector;

/** The app's handle on an ExoPlayer: its current formats (read by refreshInfo) and the cast flag. */
public class MediaPlayer {
    public final ExoPlayer exoPlayer;
    public Format audioFormat, videoFormat;
    public Object videoSize, eventTarget;
    public ListenerSet<Player.Listener> listeners;
    public AnalyticsCollector analytics;
    private boolean castActive;

    public MediaPlayer(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    public void refreshInfo() {
        // A snapshot of the player's current formats. Either one is null when no track of that
        // kind is selected, and the cached values stay stale until the next call.
        audioFormat = exoPlayer.getAudioFormat();
        videoFormat = exoPlayer.getVideoFormat();
    }

    public boolean isCastActive() {
        return castActive;
    }

    /**
     * Only this setter changes the flag, which starts false.
     */
    public void setCastActive(boolean active) {
        castActive = active;
    }
}
