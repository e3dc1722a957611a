/*
 * Work posted for FilterPlaylistActivity. Kind 0 starts a fresh AsyncLoader on each run, so
 * repeated posts start separate loads. Any other kind redraws the content from the activity's
 * mainContent on whichever thread runs it.
 */
package app.listeners;

import lantevik.welmetro.activity.FilterPlaylistActivity;

import app.util.Callbacks;
import app.tasks.AsyncLoader;

public final class FilterPlaylistRunnable implements Runnable {

    public final int kind;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistRunnable(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                new AsyncLoader(activity, 4, new Callbacks(activity, 14)).execute();
                break;
            default:
                activity.updateContent(activity.mainContent);
                break;
        }
    }
}
