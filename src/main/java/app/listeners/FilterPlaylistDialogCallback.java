/*
 * Saves the picked playlist sort order and at once re-runs the filter on the calling thread.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import lantevik.welmetro.activity.FilterPlaylistActivity;
import prefs.SharedPref;
import ui.dispatch.DispatchRunnable;

// A sort option picked on the playlist filter screen: stored as "playlist_sort", then the filter is
// re-applied (DispatchRunnable 12).
public final class FilterPlaylistDialogCallback implements DialogInterface.OnClickListener {
    public final FilterPlaylistActivity activity;

    public FilterPlaylistDialogCallback(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the option's index in the dialog and is stored as is, so the order of the
        // options defines the saved values. apply() updates memory at once, so the run below
        // already sees the new value.
        activity.getSharedPreferences(SharedPref.FILE, Context.MODE_PRIVATE).edit().putInt("playlist_sort", which).apply();
        new DispatchRunnable(new ActivityHolder(activity), 12).run();
    }
}
