/*
 * Two home-screen dialogs. show reads the stored expiry, returns silently when it isn't a number,
 * and otherwise warns with a localised date once the end is at most three days away.
 * showWithCallback asks before switching user and runs the given listener only on OK.
 */
package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Date;

import net.tivoraplayer.app.R;
import prefs.SharedPref;

// Home-screen helpers: the subscription check run shortly after a home screen starts, and the
// "switch user" confirmation.
public final class ActivityHelper {
    // Days before the end of the subscription from which the home screens warn about it.
    private static final long WARN_DAYS = 3;

    private ActivityHelper() {
    }

    // Warns when the logged-in subscription ends within WARN_DAYS days (or has ended).
    public static void show(Activity activity) {
        String exp = new SharedPref(activity, 0).getExpDate();
        long end;
        try {
            // The stored value is seconds since the epoch, scaled to milliseconds to compare with
            // currentTimeMillis; a null string also throws NumberFormatException here.
            end = Long.parseLong(exp) * 1000L;
        } catch (NumberFormatException e) {
            // No account (single streams, local videos) or an unlimited one.
            return;
        }
        // Three days is 259,200,000 ms. An end two days away (172,800,000 ms) shows the warning,
        // one four days away returns, and a past end gives a negative difference and always warns.
        if (end - System.currentTimeMillis() > WARN_DAYS * 24 * 60 * 60 * 1000L) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.subscription)
                .setMessage(activity.getString(R.string.subscription_ends, DateFormat.getDateInstance().format(new Date(end))))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * A null cancel listener only dismisses the dialog, so onConfirm runs only for OK.
     */
    public static void showWithCallback(Activity activity, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.switch_user)
                .setMessage(R.string.switch_user_message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
