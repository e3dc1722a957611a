/*
 * Every kind other than 2 takes the settings path, not just 3; each path casts the adapter's
 * listener, so a listener of the wrong type throws ClassCastException on click.
 */
package ui.dispatch;

import android.view.View;

import app.callbacks.ItemClickCallback;
import app.listeners.SettingListener;
import app.ui.list.HomeSectionAdapter;

// Click on a menu row of a HomeSectionAdapter, with the position from bind time: kind 2 (home
// settings) goes to the adapter's ItemClickCallback, kind 3 (settings rows) to the settings screen.
public final class RowClickListener implements View.OnClickListener {
    private final HomeSectionAdapter adapter;
    private final int position;
    private final int kind;

    public RowClickListener(HomeSectionAdapter adapter, Object item, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The position is the one captured at construction, not re-read from the adapter at click
        // time.
        if (kind == 2) {
            ((ItemClickCallback) adapter.listener).onItemClick(position);
        } else {
            ((ItemClickCallback) ((SettingListener) adapter.listener).activity).onItemClick(position);
        }
    }
}
