package display;

// R8-merged internal: frames still pending, counted down by TaskRunnable kind 24.
public class FrameCounter {
    public int pendingFrames;
}
