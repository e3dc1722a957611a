/*
 * Custom view that draws a field of falling particles, each drawn as a bitmap or a circle, stepped
 * by a Choreographer frame callback. Styling attributes are read once into final fields;
 * onSizeChanged packs them with the current size into one shared config and builds a fresh
 * particle array, then starts the animation. Attach, visibility and window visibility events all
 * call the same start and stop pair, which the running flag makes idempotent, so the one frame
 * callback is never posted twice. Hiding the view itself also resets every particle.
 */
package androidx.nemosofts.material;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.View;

import androidx.nemosofts.utils.BitmapUtils;

import app.media.TaggedDelegate;

import net.tivoraplayer.app.R;

import snowfall.SnowfallConfig;
import snowfall.Snowflake;

public class SnowfallView extends View {

    /**
     * One callback instance is reused for every post and removal, so removeFrameCallback can
     * cancel the pending frame.
     */
    public final SnowfallFrameCallback frameCallback;
    public final boolean fadingEnabled;
    public final boolean alreadyFalling;
    public final int particleCount;
    public final int particleColor;
    public final float wind;
    public final boolean fadeOut;
    public final Bitmap particleBitmap;
    public final int alphaMin;
    public final int alphaMax;
    public final int angleMax;
    public final int minSize;
    public final int maxSize;
    public final int speedMin;
    public final int speedMax;

    /**
     * True between a successful start and the next stop; it guards against posting a second
     * callback.
     */
    public boolean running;
    public long lastFrameTime;
    /**
     * Null until the first onSizeChanged; drawing and starting both check for this.
     */
    public Snowflake[] particles;

    public SnowfallView(Context context, AttributeSet attrs)  {
        super(context, attrs);
        this.frameCallback = new SnowfallFrameCallback(this);

        // Get custom attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SnowfallView);
        try {
            this.particleCount = a.getInt(R.styleable.SnowfallView_snowflakesNum, 200);
            // If this yields no bitmap, the particles are drawn as circles of their size in
            // onDraw.
            this.particleBitmap = BitmapUtils.toBitmap(a.getDrawable(R.styleable.SnowfallView_snowflakeImage));
            this.alphaMin = a.getInt(R.styleable.SnowfallView_snowflakeAlphaMin, 150);
            this.alphaMax = a.getInt(R.styleable.SnowfallView_snowflakeAlphaMax, 250);
            this.angleMax = a.getInt(R.styleable.SnowfallView_snowflakeAngleMax, 10);

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // With a density of 3, the defaults are 6 px minimum and 24 px maximum.
            this.minSize = a.getDimensionPixelSize(R.styleable.SnowfallView_snowflakeSizeMin, (int) (2 * metrics.density)); // Default 2dp
            this.maxSize = a.getDimensionPixelSize(R.styleable.SnowfallView_snowflakeSizeMax, (int) (8 * metrics.density)); // Default 8dp
            this.speedMin = a.getInt(R.styleable.SnowfallView_snowflakeSpeedMin, 2);
            this.speedMax = a.getInt(R.styleable.SnowfallView_snowflakeSpeedMax, 8);
            this.fadingEnabled = a.getBoolean(R.styleable.SnowfallView_snowflakesFadingEnabled, false);
            this.alreadyFalling = a.getBoolean(R.styleable.SnowfallView_snowflakesAlreadyFalling, false);
            this.particleColor = a.getColor(R.styleable.SnowfallView_snowflakeColor, Color.WHITE);
            this.wind = a.getFloat(R.styleable.SnowfallView_snowflakeWind, 0f);
            this.fadeOut = a.getBoolean(R.styleable.SnowfallView_snowflakesFadingOut, true);

            // Placed inside the try, so the attribute array is still recycled if this throws.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } finally {
            a.recycle();
        }
    }

    public final void startAnimation() {
        // Attach can come before the first size change; then particles is still null, this
        // returns, and the call at the end of onSizeChanged starts the animation.
        if (running || isInEditMode() || particles == null || !isShown()) {
            return;
        }
        running = true;
        lastFrameTime = 0;
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    public final void stopAnimation() {
        if (!running) {
            return;
        }
        running = false;
        lastFrameTime = 0;
        // Removal keeps a frame that was already posted from running after the stop.
        Choreographer.getInstance().removeFrameCallback(frameCallback);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stopped before the superclass detaches, so no frame is posted for a view leaving its
        // window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || particles == null) {
            return;
        }
        for (Snowflake particle : particles) {
            // Skip flakes outside the view unless they are flagged as visible
            if (!particle.visible && !(particle.positionY > 0 && particle.positionY < particle.config.height)) {
                continue;
            }
            Bitmap bitmap = particle.bitmap;
            double x = particle.positionX;
            double y = particle.positionY;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, (float) x, (float) y, particle.getPaint());
            } else {
                canvas.drawCircle((float) x, (float) y, particle.size, particle.getPaint());
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One instance is shared by every flake built in this pass.
        TaggedDelegate random = new TaggedDelegate(7, (byte) 0);
        // The config captures the current width and height, so every resize needs a fresh array to
        // pick up the new bounds.
        SnowfallConfig config = new SnowfallConfig(getWidth(), getHeight(),
                this.particleBitmap, this.alphaMin, this.alphaMax, this.angleMax, this.minSize,
                this.maxSize, this.speedMin, this.speedMax, this.fadingEnabled, this.alreadyFalling,
                this.particleColor, this.wind, this.fadeOut);
        // Filled in a local array and published only when full, so onDraw never meets null slots;
        // a count of 0 gives an empty array that draws nothing.
        Snowflake[] tempParticles = new Snowflake[particleCount];
        for (int i = 0; i < particleCount; i++) {
            tempParticles[i] = new Snowflake(random, config);
        }
        particles = tempParticles;
        startAnimation();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // An ancestor that becomes visible starts the view (isShown accounts for ancestors); other
        // ancestor changes are ignored here.
        if (changedView != this) {
            if (visibility == VISIBLE) startAnimation();
            return;
        }
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            // Unlike the ancestor and window paths, hiding the view itself also resets each flake,
            // so it restarts from fresh positions when shown again.
            stopAnimation();
            if (particles != null) {
                for (Snowflake particle : particles) {
                    particle.reset(null);
                }
            }
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Leaving the window hidden, for example when the screen goes to the background, stops
        // frames without resetting the particles.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
