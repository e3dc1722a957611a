/*
 * Scrolls the activity's content list to a position and then focuses that item, in two posted
 * steps because a view holder exists only once the list has laid out the scrolled-to row.
 */
package app.listeners;

import lantevik.welmetro.activity.MovieActivity;

public final class MovieScrollRunnable implements Runnable {

    public final int mode;

    public final MovieActivity activity;
    public final int position;

    public MovieScrollRunnable(MovieActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.contentList.scrollToPosition(position);
                // Mode 1 is posted rather than run here, so the holder lookup happens after the
                // scroll's layout pass.
                activity.contentList.post(new MovieScrollRunnable(activity, position, 1));
                break;
            default:
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = activity.contentList.findViewHolderForAdapterPosition(position);
                // If no holder is found, for example for an out-of-range position, focus stays
                // where it was.
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
                break;
        }
    }
}
