/*
 * The category's name, not an id, becomes cat_id, and paging restarts at 0. A second instance of
 * this class, created with kind 3, receives the lock dialog's answer.
 */
package listeners;

import app.media2.MediaUtils;
import app.ui.list.ItemSelectionCallback;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import app.dialogs.AppDialogs;

// The playlist filter screen's category list. kind 2: a category was picked, adult ones go through
// the parental lock first; kind 3: the lock was answered.
public final class PlaylistCategoryListener implements ItemSelectionCallback, AppDialogs.Callback {
    public final FilterPlaylistActivity activity;

    public PlaylistCategoryListener(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        if (position < 0) {
            return;
        }
        String name = activity.items.get(position).name;
        activity.cat_id = name;
        // Paging restarts at the first item, so the new category is not shown from the previous
        // offset.
        activity.start = 0;
        if (MediaUtils.isAdultContent(name)) {
            // The dialog gets a fresh listener as its callback. Only a resultCode of 1 from it
            // leads to refreshList.
            AppDialogs.showLockDialog(activity, activity.start, new PlaylistCategoryListener(activity, 3));
        } else {
            activity.refreshList();
        }
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (resultCode == 1) {
            activity.refreshList();
        }
    }
}
