/*
 * Moves focus to a live card in two passes, because a card that is not laid out yet has no view to
 * focus.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.activity.LiveTvActivity;

// Scrolls the live grid to a position (mode 0), then focuses that card once it is laid out (mode 1).
public final class ScrollRunnable implements Runnable {
    public final LiveTvActivity activity;
    public final int position;
    public final int mode;

    public ScrollRunnable(LiveTvActivity activity, int position, int mode) {
        this.activity = activity;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            activity.recyclerView.scrollToPosition(position);
            // scrollToPosition only requests a layout; posting mode 1 runs the lookup after that
            // layout pass.
            activity.recyclerView.post(new ScrollRunnable(activity, position, 1));
        } else {
            RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
            // Null when the card is still not laid out; focus then stays where it was.
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        }
    }
}
