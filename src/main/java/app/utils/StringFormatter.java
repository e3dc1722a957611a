/*
 * Tints a dialog's window with a colour resource, and compares a stored boolean preference with an
 * expected value.
 */
package app.utils;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

public final class StringFormatter {

    public static void setWindowBackground(Dialog dialog, int colorRes) {
        // A dialog with no window is left unchanged.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(dialog.getContext(), colorRes)));
        }
    }

    /** Whether the stored boolean (or def when unset) equals expected. */
    public static boolean prefEquals(SharedPreferences prefs, String key, boolean def, Boolean expected) {
        // equals is called on expected, so expected must not be null.
        return expected.equals(prefs.getBoolean(key, def));
    }
}
