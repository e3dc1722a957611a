/*
 * A mutable holder whose index starts at -1 rather than Java's default of 0, so 0 is a real first
 * item.
 */
package playback;

/** Index of the item being played; -1 when none. */
public class PlaybackPosition {
    public int index = -1;
}
