package player;

import androidx.media3.exoplayer.ExoPlayer;

/** The player screen's MediaPlayer. */
public class MediaPlayer extends app.player.MediaPlayer {
    public MediaPlayer(ExoPlayer exoPlayer) {
        super(exoPlayer);
    }
}
