package ui;

import android.view.View;

/** Wraps a click listener that is skipped while disabled. */
public class GuardedClickListener {
    public boolean disabled;
    public final View.OnClickListener listener;

    public GuardedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
