/*
 * Scrolls the activity's series list to a position and then focuses that item, in two posted steps
 * because a view holder exists only once the list has laid out the scrolled-to row.
 */
package app.listeners;

import lantevik.welmetro.activity.SeriesActivity;

public final class SeriesScrollRunnable implements Runnable {

    public final int mode;

    public final SeriesActivity activity;
    public final int position;

    public SeriesScrollRunnable(SeriesActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.seriesRecycler.scrollToPosition(position);
                // Mode 1 is posted rather than run here, so the holder lookup happens after the
                // scroll's layout pass.
                activity.seriesRecycler.post(new SeriesScrollRunnable(activity, position, 1));
                break;
            default:
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = activity.seriesRecycler.findViewHolderForAdapterPosition(position);
                // If no holder is found, for example for an out-of-range position, focus stays
                // unchanged.
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
                break;
        }
    }
}
