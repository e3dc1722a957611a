/*
 * Holds a list's Activity and forwards row positions to it when it listens for them.
 */
package session;

import android.app.Activity;

import app.adapters.ItemSelectListener;

// A list's screen, read by the row click dispatchers; a row pick is passed on to the screen when
// it listens for selections.
public final class ActivityCallback {
    public final Activity activity;

    public ActivityCallback(Activity activity, int kind) {
        this.activity = activity;
    }

    /**
     * Does nothing unless the activity implements ItemSelectListener; in that case the position is
     * passed through unchanged.
     */
    public void onItemSelected(int position) {
        if (activity instanceof ItemSelectListener) {
            ((ItemSelectListener) activity).onItemSelect(position);
        }
    }
}
