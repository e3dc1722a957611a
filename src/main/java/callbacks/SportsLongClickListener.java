/*
 * A long press maps the tile kind to a refresh click: 0 to 3, 1 to 5 and anything else to 6.
 */
package callbacks;

import android.view.View;

import lantevik.welmetro.activity.ui.SportsActivity;

// Long press on the live (0), movie (1) or series (2) tile downloads that list again.
public final class SportsLongClickListener implements View.OnLongClickListener {
    public final SportsActivity activity;
    public final int kind;

    public SportsLongClickListener(SportsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        new SportsClickListener(activity, kind == 0 ? 3 : kind == 1 ? 5 : 6).onClick(view);
        // Returning true consumes the press, so a normal click doesn't fire as well.
        return true;
    }
}
