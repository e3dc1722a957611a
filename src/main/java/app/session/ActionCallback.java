/*
 * Ends the current session from the confirmation dialog and restarts the app at the saved users
 * list.
 */
package app.session;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import lantevik.welmetro.activity.UsersListActivity;
import prefs.SharedPref;

// "Switch user" confirmed on a home screen: automatic login is turned off and the saved users
// list opens in place of the home screen.
public final class ActionCallback implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ActionCallback(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both flags are cleared, so the next launch does not sign in again on its own.
        new SharedPref(activity, 0).editor.putBoolean("islogged", false).putBoolean("autologin", false).apply();
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Clearing the task drops the home screen and everything under it, so back cannot return
        // to the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
