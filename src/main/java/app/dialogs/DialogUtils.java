/*
 * Shows setting-screen AlertDialogs from string and array resources. Both have a cancel button
 * that only closes the dialog, and the caller's listener decides what a choice does. The private
 * constructor keeps the class static-only.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import net.tivoraplayer.app.R;

// Setting-screen dialogs: a single-choice list of sort options and a yes/no confirmation.
public final class DialogUtils {
    private DialogUtils() {
    }

    // The listener gets the chosen option's index (0 default order, 1 A to Z, 2 Z to A).
    public static void showOptionsDialog(Activity activity, int checked, DialogInterface.OnClickListener listener) {
        // checked marks the current option; -1 shows none selected.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sort_by)
                .setSingleChoiceItems(R.array.sort_options, checked, (dialog, which) -> {
                    // The dialog is closed before the listener runs, so one tap both closes it and
                    // applies the choice. Tapping the option that is already checked still reaches
                    // the listener.
                    dialog.dismiss();
                    listener.onClick(dialog, which);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The OK button passes the dialog and BUTTON_POSITIVE to onYes; cancel does nothing else.
     */
    public static void showConfirmDialog(Activity activity, DialogInterface.OnClickListener onYes) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.change_screen)
                .setMessage(R.string.change_screen_message)
                .setPositiveButton(android.R.string.ok, onYes)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
