package app.player;

/** Decoder counters, read under their own lock. */
public class PlaybackLock {
}
