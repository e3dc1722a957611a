/*
 * Reacts to a category selection on the filter screen: it stores the position and the category's
 * id on the activity, then reloads the list.
 */
package listeners;

import app.ui.list.ItemSelectionCallback;
import lantevik.welmetro.activity.FilterActivity;

// A category picked on the filter screen: its list is shown.
public final class FilterClickListener implements ItemSelectionCallback {
    public final FilterActivity activity;

    public FilterClickListener(FilterActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        // Negative positions and a reselection of the current category are ignored, so repeated
        // selection events do not reload the same list.
        if (position < 0 || position == activity.filterPos) {
            return;
        }
        activity.filterPos = position;
        activity.f_id = activity.items.get(position).id;
        activity.refreshList();
    }
}
