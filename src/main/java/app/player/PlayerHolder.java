/*
 * One public player slot, null until a player is assigned.
 */
package app.player;

import app.video.SessionHolder;

/** The playback session owned by a player. */
public class PlayerHolder implements SessionHolder {
    public MediaPlayer player;
}
