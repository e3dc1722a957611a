/*
 * Finishes a login for three sign-in screens. onStart shows the screen's progress dialog.
 * onLoginResult dismisses it, then either shows an error toast or saves the account and its
 * session, flags the user as logged in and opens the home screen. kind picks which screen's dialog
 * is used, and user must be a DeviceUser.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;

import lantevik.welmetro.utils.helper.ThemeHelper;

import interfaces.LoginListener;
import lantevik.welmetro.activity.SignInCodeActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.DeviceUser;
import model.LoginRequest;
import model.ServerInfo;
import model.UserInfo;
import net.tivoraplayer.app.R;
import prefs.SharedPref;

// Login of a user handed out by the panel (kind 2: a device-ID user, 3: an activation code) or of a
// saved user (4: the users list); on success the user is saved and the home screen opens, as on
// the main sign-in screen.
public final class ActionListener implements LoginListener {
    public final int kind;
    public final Activity activity;
    public final Object user;

    public ActionListener(int kind, Activity activity, Object user) {
        this.kind = kind;
        this.activity = activity;
        this.user = user;
    }

    private ProgressDialog progress() {
        // Any kind other than 2 or 3 is taken to be the users list; an activity of another type
        // throws ClassCastException.
        return kind == 2 ? ((SignInDeviceActivity) activity).progressDialog : kind == 3 ? ((SignInCodeActivity) activity).progressDialog
                : ((UsersListActivity) activity).progressDialog;
    }

    @Override
    public void onStart() {
        progress().show();
    }

    @Override
    public void onLoginResult(String status, UserInfo userInfo, ServerInfo serverInfo, String formats) {
        // Once the screen is finishing nothing runs, not even the dismiss.
        if (activity.isFinishing()) {
            return;
        }
        progress().dismiss();
        // Only status "1" counts as success; any other status, null included, shows the error
        // toast and leaves the user on the screen.
        if (!"1".equals(status)) {
            Toasty.makeText(activity, activity.getString(R.string.err_login_not_incorrect), 0);
            return;
        }
        DeviceUser account = (DeviceUser) user;
        SharedPref prefManager = new SharedPref(activity, 2);
        // An account typed "stream" is saved as a "stream" login and "stream" playlist; every
        // other type becomes "xui" in the database and "one_ui" as the playlist type.
        boolean stream = "stream".equals(account.type);
        // The display name falls back to the username when the account name is null or empty.
        String name = account.name == null || account.name.isEmpty() ? account.username : account.name;
        // The value DatabaseHelper.login returns for this saved account is stored as the portal
        // URL.
        prefManager.setPortalUrl(new DatabaseHelper(activity).login(new LoginRequest("", name, account.username, account.password, account.serverUrl, stream ? "stream" : "xui")));
        prefManager.saveAuth(userInfo, serverInfo);
        prefManager.setPlaylistType(stream ? "stream" : "one_ui");
        // Formats "" give 0, text containing "m3u8" gives 2, and anything else gives 1; for
        // example "ts,m3u8" gives 2. A null formats throws here.
        prefManager.setStreamFormat(formats.isEmpty() ? 0 : formats.contains("m3u8") ? 2 : 1);
        prefManager.setLastUsername(name);
        // The three session flags are written together in one apply, after the other preferences
        // above.
        prefManager.editor.putBoolean("first_open", false).putBoolean("islogged", true).putBoolean("autologin", true).apply();
        Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show();
        ThemeHelper.openHomeAfterLogin(activity);
    }
}
