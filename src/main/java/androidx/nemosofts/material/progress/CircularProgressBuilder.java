/*
 * Fluent builder holding package-private defaults. CircularProgressDrawable copies them in its
 * constructor. Each setter returns this, and build creates a new drawable from the current values.
 */
package androidx.nemosofts.material.progress;

import android.content.Context;

/** Collects the spinner's speeds, sweep angles, colours and stroke, then builds the drawable. */
public class CircularProgressBuilder {
    /**
     * Both are multipliers. sweepSpeed 1 makes each grow or shrink half take one second.
     * rotationSpeed 1 turns the arc 360° per second.
     */
    float sweepSpeed = 1f;
    float rotationSpeed = 1f;
    float strokeWidth;
    /**
     * Sweep limits in degrees.
     */
    int minSweepAngle = 20;
    int maxSweepAngle = 300;
    int[] colors = {0xff33b5e5};
    final boolean animateSweep;

    public CircularProgressBuilder(Context context, boolean editMode) {
        // Default stroke is 4dp, for example 12 px at density 3.
        strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        // At run time battery saver keeps only the rotation; previews always animate fully.
        android.os.PowerManager pm = editMode ? null : (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);
        animateSweep = pm == null || !pm.isPowerSaveMode();
    }

    public CircularProgressBuilder setSweepSpeed(float sweepSpeed) {
        this.sweepSpeed = sweepSpeed;
        return this;
    }

    public CircularProgressBuilder setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public CircularProgressBuilder setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircularProgressBuilder setMinSweepAngle(int minSweepAngle) {
        this.minSweepAngle = minSweepAngle;
        return this;
    }

    public CircularProgressBuilder setMaxSweepAngle(int maxSweepAngle) {
        this.maxSweepAngle = maxSweepAngle;
        return this;
    }

    /**
     * The array is stored as given and the drawable keeps the same reference, so later edits
     * change built drawables too. It must not be empty, because the drawable reads colors[0].
     */
    public CircularProgressBuilder setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public CircularProgressBuilder setColor(int color) {
        this.colors = new int[]{color};
        return this;
    }

    public CircularProgressDrawable build() {
        return new CircularProgressDrawable(this);
    }
}
