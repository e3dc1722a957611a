/*
 * Three no-argument callbacks; implementers must supply every one, since none has a default.
 */
package playback;

/** Video renderer events: first frame shown, surface reset, released. */
public interface PlaybackHook {
    void onFirstFrameRendered();

    void resetSurface();

    void dispose();
}
