/*
 * Click handler for FilterPlaylistActivity: kind 0 closes the screen, and any other kind opens the
 * options dialog, whose choice goes to a FilterPlaylistDialogCallback bound to the same activity.
 */
package app.listeners;

import android.view.View;

import lantevik.welmetro.activity.FilterPlaylistActivity;

import app.dialogs.DialogUtils;

public final class FilterPlaylistClickListener implements View.OnClickListener {

    public final int kind;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistClickListener(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                DialogUtils.showOptionsDialog(activity, 1, new FilterPlaylistDialogCallback(activity, 1));
                break;
        }
    }
}
