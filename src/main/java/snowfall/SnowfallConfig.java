/*
 * An immutable parameter set: every field is final, so a resize or a setting change needs a new
 * config. Snowflake draws each flake's size, speed, alpha and angle from its min/max pairs.
 */
package snowfall;

import android.graphics.Bitmap;

/** Parameters shared by all flakes of one SnowfallView, in the view's current size. */
public class SnowfallConfig {
    public final int width, height;
    public final Bitmap bitmap;
    public final int alphaMin, alphaMax, angleMax, sizeMin, sizeMax, speedMin, speedMax, color;
    public final boolean fadingEnabled, alreadyFalling, fadingOut;
    public final float wind;

    /**
     * Neighbouring ints and booleans share types, so a swapped argument still compiles; a max not
     * above its min makes Snowflake use the min.
     */
    public SnowfallConfig(int width, int height, Bitmap bitmap, int alphaMin, int alphaMax, int angleMax,
                          int sizeMin, int sizeMax, int speedMin, int speedMax, boolean fadingEnabled,
                          boolean alreadyFalling, int color, float wind, boolean fadingOut) {
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
        this.alphaMin = alphaMin;
        this.alphaMax = alphaMax;
        this.angleMax = angleMax;
        this.sizeMin = sizeMin;
        this.sizeMax = sizeMax;
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.fadingEnabled = fadingEnabled;
        this.alreadyFalling = alreadyFalling;
        this.color = color;
        this.wind = wind;
        this.fadingOut = fadingOut;
    }
}
