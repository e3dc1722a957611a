/*
 * Acts both as the button handler and as the RequestTask listener for the code lookup. Kind 0
 * checks the trimmed code and sends get_activation_code, and onStart shows the progress dialog.
 * onListLoaded then logs in with the first returned DeviceUser's server, username and password,
 * through LoginTask and an ActionListener with code 3.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import java.util.ArrayList;

import app.listeners.ActionListener;
import app.media2.MediaUtils;
import app.tasks.LoginTask;
import lantevik.welmetro.activity.OpenVPNProfileActivity;
import lantevik.welmetro.activity.SignInCodeActivity;
import lantevik.welmetro.activity.UsersListActivity;
import model.DeviceUser;
import net.tivoraplayer.app.R;
import provider.Listener;

// Buttons of the activation-code screen: 0 asks the panel for the code's user and logs in as it,
// 1 saved users, 2 VPN.
public final class SignInCodeClickListener implements View.OnClickListener, Listener {
    public final SignInCodeActivity activity;
    public final int kind;

    public SignInCodeClickListener(SignInCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                String code = activity.loginCode.getText().toString().trim();
                if (code.isEmpty()) {
                    activity.loginCode.setError(activity.getString(R.string.err_cannot_empty));
                    activity.loginCode.requestFocus();
                    return;
                }
                // The code is the only filled argument; the three empty strings leave the
                // request's other fields blank. This instance itself receives the answer.
                new RequestTask(this, activity.apiHelper.buildRequest("get_activation_code", code, "", "", "")).execute();
                break;
            case 1:
                activity.startActivity(new Intent(activity, UsersListActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, OpenVPNProfileActivity.class).putExtra("from", "app"));
                break;
        }
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onListLoaded(ArrayList list, String status) {
        // A finishing activity gets nothing, not even a dismissed dialog.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        // A success status with an empty data array is still treated as an invalid code.
        if (!"1".equals(status) || list.isEmpty()) {
            Toasty.makeText(activity, activity.getString(R.string.err_invalid_code), 0);
            return;
        }
        // When the panel returns several users, only the first one is used.
        DeviceUser user = (DeviceUser) list.get(0);
        new LoginTask(new ActionListener(3, activity, user), user.serverUrl,
                MediaUtils.buildCredentialsForm(user.username, user.password)).execute();
    }
}
