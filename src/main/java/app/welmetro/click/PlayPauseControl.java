/*
 * Pairs a VideoPlayer with a Tracker that holds an untyped state object; the caller sets both
 * fields.
 */
package app.welmetro.click;

import player.VideoPlayer;

// Web video player controls for the play/pause button: the player and the tracker of its state.
public final class PlayPauseControl {
    public VideoPlayer player;
    public Tracker tracker;

    public static final class Tracker {
        public Object state;
    }
}
