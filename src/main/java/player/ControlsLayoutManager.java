/*
 * Keeps the overflow fade animators and restarts the control bar's auto-hide countdown.
 */
package player;

import android.animation.ValueAnimator;

/** Control bar layout: overflow show/hide animations and the auto-hide timer. */
public class ControlsLayoutManager {
    public final ValueAnimator overflowShowAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator overflowHideAnimator = ValueAnimator.ofFloat(1f, 0f);
    public Runnable hideAction;
    public android.view.View controls;

    public void resetHideCallbacks() {
        // Cancelling first means repeated calls postpone one hide instead of queueing several;
        // controls must be set, or this throws.
        controls.removeCallbacks(hideAction);
        controls.postDelayed(hideAction, 5000);
    }
}
