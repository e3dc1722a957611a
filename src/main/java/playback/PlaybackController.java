/*
 * A one-method contract; implementers define what update() refreshes.
 */
package playback;

/** Something whose playback state is refreshed on request. */
public interface PlaybackController {
    void update();
}
