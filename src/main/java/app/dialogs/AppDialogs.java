/*
 * Builds and shows three AlertDialogs from string resources, each with a cancel button that only
 * closes it. The exit dialog ends the task, the lock dialog reports the chosen position through
 * Callback, and the required-data dialog hands its positive button to the caller's listener. The
 * private constructor keeps the class static-only.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import net.tivoraplayer.app.R;

// The app's small dialogs: exit, parental lock of adult categories, and "data required first".
public final class AppDialogs {
    private AppDialogs() {
    }

    // Answer of the parental lock: resultCode 1 with the unlocked position once confirmed.
    public interface Callback {
        /**
         * resultCode is always 1 here and data is the position boxed as an Integer; the receiver
         * must cast it back.
         */
        void onResult(int resultCode, Object data);
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity,
     * so the app is left instead of going back one screen.
     */
    public static void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.exit)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Pressing open calls onResult(1, position). Cancel, back or a tap outside sends nothing, so
     * the caller must treat silence as still locked.
     */
    public static void showLockDialog(Activity activity, int position, Callback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.parental_lock)
                .setMessage(R.string.parental_lock_message)
                .setPositiveButton(R.string.open, (dialog, which) -> callback.onResult(1, position))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * onUpdate gets the dialog and BUTTON_POSITIVE, and decides alone what "update now" does.
     */
    public static void showRequiredDialog(Activity activity, DialogInterface.OnClickListener onUpdate) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.data_required)
                .setMessage(R.string.data_required_message)
                .setPositiveButton(R.string.update_now, onUpdate)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
