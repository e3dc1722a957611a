/*
 * An event that carries only a kind code; the constructor keeps no state from it.
 */
package app.analytics;

// An analytics event of the given kind.
public final class PlaybackEvent {
    public PlaybackEvent(int kind) {
    }
}
