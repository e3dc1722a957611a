/*
 * Plain mutable int counter that starts at zero and has no bounds checks.
 */
package display;

// Frames still pending, counted down by TaskRunnable kind 24.
public class FrameCounter {
    public int pendingFrames;
}
