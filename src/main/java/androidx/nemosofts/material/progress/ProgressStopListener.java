/*
 * Callback passed to progressiveStop; it receives the drawable once it has stopped.
 */
package androidx.nemosofts.material.progress;

/** Told when a progressive stop has shrunk the arc away and the drawable has stopped. */
public interface ProgressStopListener {
    void onStop(CircularProgressDrawable drawable);
}
