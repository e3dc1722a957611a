/*
 * Draws a translucent white gradient band over its children and moves it with an endless
 * ValueAnimator. Each animator update only invalidates the view, and dispatchDraw repaints the
 * band at the new offset. The animation runs only while the view is attached and shown.
 */
package androidx.nemosofts.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Placeholder layout that sweeps a light band across its children while it is shown. */
public class ShimmerEffects extends FrameLayout {
    private final Paint paint = new Paint();
    private final Matrix matrix = new Matrix();
    /**
     * The value is the band offset in view widths: -1 starts it off the left edge and 2 carries it
     * past the right. One sweep takes 1200 ms.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(-1f, 2f);

    public ShimmerEffects(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> invalidate());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is a third of the width, plus 1 so it is never zero-length at width 0. CLAMP
        // keeps the transparent ends outside the band.
        paint.setShader(new LinearGradient(0, 0, w / 3f + 1, 0,
                new int[]{0x00FFFFFF, 0x55FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No shader exists before the first size change, and nothing is drawn while stopped, so
        // the children show without the overlay.
        if (paint.getShader() == null || !animator.isRunning()) return;
        matrix.setTranslate((Float) animator.getAnimatedValue() * getWidth(), 0);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    private void update() {
        if (animator == null) return;
        // isShown also checks the ancestors, so hiding a parent stops the animation.
        if (!isAttachedToWindow() || !isShown()) animator.cancel();
        else if (!animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
