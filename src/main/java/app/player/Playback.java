package app.player;

/** A playback whose format events are forwarded. */
public interface Playback {
}
