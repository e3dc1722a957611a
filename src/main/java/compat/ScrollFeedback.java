/*
 * Callbacks for scroll progress in pixels and for reaching a scroll limit, given per input device,
 * source and axis.
 */
package compat;

// androidx.core's internal scroll-feedback interface (not public), as MimeRouter implements it.
public interface ScrollFeedback {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
