/*
 * Frame driver for a SnowfallView. It shares running, lastFrameTime and particles with the view
 * and posts itself to the Choreographer again each frame until running turns false.
 */
package androidx.nemosofts.material;

import android.view.Choreographer;

import snowfall.Snowflake;

/** Moves a SnowfallView's flakes once per display frame and posts itself again while it runs. */
public final class SnowfallFrameCallback implements Choreographer.FrameCallback {
    private final SnowfallView view;

    public SnowfallFrameCallback(SnowfallView view) {
        this.view = view;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!view.running) return;
        // Movement is scaled to the time since the last frame, so dropped frames keep the speed.
        double factor = view.lastFrameTime == 0 ? 1 : Math.min(4, (frameTimeNanos - view.lastFrameTime) / 16_666_667d);
        view.lastFrameTime = frameTimeNanos;
        Snowflake[] flakes = view.particles;
        if (flakes != null) {
            for (Snowflake flake : flakes) flake.update(factor);
        }
        view.invalidate();
        Choreographer.getInstance().postFrameCallback(this);
    }
}
