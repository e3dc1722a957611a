/*
 * A static slot holds the current notice dialog. dismiss closes it only when it is set and
 * showing, so calling it before any dialog is set, or twice, does nothing.
 */
package app.dialog;

import android.app.Dialog;

/** The single notice dialog slot shared by the splash's notices. */
public final class DialogUtil {

    public static Dialog dialog;

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
