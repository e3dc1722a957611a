/*
 * Holds the disabled flag and the wrapped listener as public fields, without logic.
 */
package ui;

import android.view.View;

/** Wraps a click listener that is skipped while disabled. */
public class GuardedClickListener {
    public boolean disabled;
    public View.OnClickListener listener;
}
