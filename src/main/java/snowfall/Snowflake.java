/*
 * Animates one flake from a shared SnowfallConfig. reset() draws size, speed, angle, alpha and
 * start point from the config's ranges, update() moves the flake each frame and recycles or wraps
 * it at the edges, and getPaint() sets its alpha for the current height.
 */
package snowfall;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.Random;

import app.media.TaggedDelegate;

/**
 * One flake: falls at its own speed and angle (plus wind), drawn as a circle of its size or as the
 * configured bitmap scaled to it, and starts again above the top once it has left the bottom.
 */
public class Snowflake {
    public final SnowfallConfig config;
    // Recycled flakes keep falling; a flake not flagged visible is drawn only inside the view.
    public boolean visible = true;
    public double positionX, positionY;
    public Bitmap bitmap;
    public int size;
    private final Random random;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha;
    private double speedX, speedY;

    public Snowflake(TaggedDelegate randomHolder, SnowfallConfig config) {
        // Throws ClassCastException unless the holder's delegate is a java.util.Random.
        this.random = (Random) randomHolder.actualDelegate;
        this.config = config;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.color);
        // With alreadyFalling, the first height is spread over 0..height-1; otherwise the flake
        // starts above the top.
        reset(config.alreadyFalling ? (double) random.nextInt(Math.max(1, config.height)) : null);
    }

    private int between(int min, int max) {
        // The range is inclusive: between(2, 5) yields 2..5, and a max not above min gives min.
        return max > min ? min + random.nextInt(max - min + 1) : min;
    }

    /** New size, alpha, speed and angle; y given, or just above the top when null. */
    public void reset(Double y) {
        size = Math.max(1, between(config.sizeMin, config.sizeMax));
        if (config.bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(config.bitmap, size, size, false);
        }
        // Speed scales linearly with size: with sizes 2..8 and speeds 2..8, size 5 gets speed 5.
        // max(1) avoids dividing by zero when the sizes are equal.
        double speed = ((size - config.sizeMin) / (double) Math.max(1, config.sizeMax - config.sizeMin))
                * (config.speedMax - config.speedMin) + config.speedMin;
        // Whole degrees, so angleMax 10 gives -10..10; a negative angleMax makes nextInt throw.
        double angle = Math.toRadians(config.angleMax == 0 ? 0 : random.nextInt(2 * config.angleMax + 1) - config.angleMax);
        speedX = speed * Math.sin(angle);
        speedY = speed * Math.cos(angle);
        alpha = between(config.alphaMin, config.alphaMax);
        positionX = random.nextInt(Math.max(1, config.width));
        // A null y starts the flake up to a quarter-height above the top: height 400 and size 5
        // give -5 down to -104.
        positionY = y != null ? y : -size - random.nextInt(Math.max(1, config.height / 4));
    }

    /** Moves the flake by one 60 fps frame times factor, recycling it below the bottom edge. */
    public void update(double factor) {
        positionX += (speedX + config.wind) * factor;
        positionY += speedY * factor;
        if (positionY > config.height + size) {
            if (visible) reset(null);
        } else if (positionX < -size) {
            // Width 400, size 5: x -6 wraps to 399.
            positionX += config.width + size;
        } else if (positionX > config.width + size) {
            positionX -= config.width + size;
        }
    }

    public Paint getPaint() {
        double a = alpha;
        double h = Math.max(1, config.height);
        double y = Math.max(0, Math.min(positionY, h));
        // With fading enabled, alpha 200 at half height becomes 100; flakes above the top clamp to
        // y 0 and keep full alpha.
        if (config.fadingEnabled) a *= 1 - y / h;
        // Fading out: the last tenth of the height takes the flake from its alpha down to 0.
        if (config.fadingOut && y > h * 0.9) a *= (h - y) / (h * 0.1);
        paint.setAlpha((int) a);
        return paint;
    }
}
