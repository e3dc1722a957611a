/*
 * Passed to a ListenerSet to notify each listener of a size change; a size of any other type is
 * skipped.
 */
package app.player;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;

/** Tells a player listener about a new video size. */
public class PlaybackEventHandler implements ListenerSet.Event<Player.Listener> {
    public final Object size;

    public PlaybackEventHandler(Object size) {
        this.size = size;
    }

    @Override
    public void invoke(Player.Listener listener) {
        // The instanceof check keeps a value of the wrong type from reaching the listener.
        if (size instanceof VideoSize) listener.onVideoSizeChanged((VideoSize) size);
    }
}
