/*
 * A one-method contract; flush() takes no arguments and returns nothing.
 */
package playback;

/** Collects playback events and writes them out on flush. */
public interface PlaybackTracker {
    void flush();
}
