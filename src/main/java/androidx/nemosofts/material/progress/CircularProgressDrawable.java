/*
 * Time-based spinner: each draw derives the frame from uptime since start, so the only timing
 * state is startTime and stopTime. It keeps animating by calling invalidateSelf at the end of
 * every draw.
 */
package androidx.nemosofts.material.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Indeterminate spinner: an arc that turns at rotationSpeed turns per second while its sweep grows
 * from minSweepAngle to maxSweepAngle and shrinks back (each half takes 1/sweepSpeed s), taking
 * the next colour on every new growth. A progressive stop shrinks the arc away, then stops.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float sweepSpeed, rotationSpeed, strokeWidth;
    private final int minSweep, maxSweep;
    private final int[] colors;
    private final boolean animateSweep;
    private int alpha = 255;
    private boolean running;
    /**
     * stopTime 0 means no progressive stop is pending; both start and stop reset it.
     */
    private long startTime, stopTime;
    private ProgressStopListener stopListener;

    CircularProgressDrawable(CircularProgressBuilder b) {
        // A sweep speed of zero or below falls back to 1, since it divides 1000 in draw.
        sweepSpeed = b.sweepSpeed > 0 ? b.sweepSpeed : 1f;
        rotationSpeed = b.rotationSpeed;
        strokeWidth = b.strokeWidth;
        minSweep = b.minSweepAngle;
        maxSweep = b.maxSweepAngle;
        colors = b.colors;
        animateSweep = b.animateSweep;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colors[0]);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!running) return;
        long now = SystemClock.uptimeMillis();
        float t = now - startTime;
        // Half-cycle length in ms; sweepSpeed 2 gives 500 ms to grow and 500 ms to shrink.
        float half = 1000f / sweepSpeed;
        int phase = (int) (t / half);
        // f rises from 0 to 1 within each half: cos(π)/2+0.5 = 0 at the start and cos(2π)/2+0.5 =
        // 1 at the end.
        float f = (float) (Math.cos(((t % half) / half + 1) * Math.PI) / 2 + 0.5); // ease in-out
        float range = maxSweep - minSweep;
        // Even phases grow from min and odd phases shrink from max. With 20 and 300 and f = 0.5,
        // both give 160°.
        float sweep = animateSweep ? (phase % 2 == 0 ? minSweep + range * f : maxSweep - range * f) : maxSweep;
        // While shrinking, the tail catches up, so the start advances by the range each cycle.
        float start = t * 0.36f * rotationSpeed
                + (animateSweep ? (phase / 2) * range + (phase % 2 == 1 ? range * f : 0) : 0);
        if (stopTime != 0) {
            // left falls from 1 to 0 over one half cycle after progressiveStop; 250 ms into a 1000
            // ms half leaves 75% of the sweep.
            float left = 1 - (now - stopTime) / half;
            if (left <= 0) {
                // stop clears running before the listener runs, so isRunning is false inside
                // onStop.
                stop();
                if (stopListener != null) stopListener.onStop(this);
                return;
            }
            sweep *= left;
        }
        // The colour changes once per full grow-and-shrink cycle and wraps around the array.
        int color = colors[(animateSweep ? phase / 2 : 0) % colors.length];
        paint.setColor(color);
        // Multiplies the colour's own alpha by setAlpha's value; an opaque colour at alpha 128
        // draws at 128.
        paint.setAlpha((color >>> 24) * alpha / 255);
        canvas.drawArc(arcBounds, start % 360, sweep, false, paint);
        // Invalidating again keeps frames coming. The early return when not running ends the loop.
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Insetting by half the stroke keeps the stroke's outer edge inside the bounds.
        float inset = strokeWidth / 2 + .5f;
        arcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
    }

    @Override
    public void start() {
        // A spinner that is already running is left as is, but one in a progressive stop restarts
        // from phase 0.
        if (running && stopTime == 0) return;
        running = true;
        startTime = SystemClock.uptimeMillis();
        stopTime = 0;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        stopTime = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void progressiveStop() {
        progressiveStop(null);
    }

    public void progressiveStop(ProgressStopListener listener) {
        stopListener = listener;
        if (!running) {
            if (listener != null) listener.onStop(this);
        } else if (stopTime == 0) {
            // A repeated call during a stop keeps the first stopTime and only replaces the
            // listener.
            stopTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
