/*
 * Builds a RecyclerView animator for lists that update often: changed rows are rebound in place,
 * and add, remove and move animations are kept to 120–150 ms.
 */
package androidx.nemosofts.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** Item animator for long, often refreshed lists: short moves and no change cross-fade (no flicker). */
public final class OptimizedItemAnimator {

    public static RecyclerView.ItemAnimator create() {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, notifyItemChanged rebinds the row in place instead of
        // cross-fading two holders, which is what stops the flicker.
        animator.setSupportsChangeAnimations(false);
        animator.setAddDuration(120);
        animator.setRemoveDuration(120);
        animator.setMoveDuration(150);
        return animator;
    }
}
