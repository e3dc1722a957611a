/*
 * Drives the buttons of the OpenVPN setup screen, with one behaviour per kind. Kinds 0 and 1
 * switch between the file-browse panel and the URL panel. Kind 2 checks the credentials, then
 * either imports a profile from the typed URL on a new thread or saves and connects with a config
 * already loaded from a file. Kind 3 opens a file picker, 4 and 5 leave for the profile list or
 * the help screen, and any other kind goes to the user list.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import app.media2.MediaUtils;

import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.activity.OpenVPNHelpActivity;
import lantevik.welmetro.activity.OpenVPNProfileActivity;
import lantevik.welmetro.activity.UsersListActivity;

import net.tivoraplayer.app.R;

public final class OpenVPNClickListener implements View.OnClickListener {

    public final int kind;
    public final OpenVPNActivity activity;

    public OpenVPNClickListener(OpenVPNActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.findViewById(R.id.ll_browse).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.ll_url).setVisibility(View.GONE);
                break;
            case 1:
                activity.findViewById(R.id.ll_browse).setVisibility(View.GONE);
                activity.findViewById(R.id.ll_url).setVisibility(View.VISIBLE);
                break;
            case 2:
                OpenVPNActivity vpnActivity = activity;
                // Old errors are cleared first because the focus choice below reads getError(); a
                // stale error would pull focus to a field that is now valid.
                vpnActivity.etUser.setError(null);
                vpnActivity.etPass.setError(null);

                String username = vpnActivity.etUser.getText().toString();
                String password = vpnActivity.etPass.getText().toString();
                String typedProfile = vpnActivity.etUrl.getText().toString();

                boolean isInputInvalid = false;
                View focusTarget = null;

                if (TextUtils.isEmpty(password)) {
                    vpnActivity.etPass.setError(MediaUtils.highlightText(vpnActivity.getString(R.string.err_cannot_empty)));
                    isInputInvalid = true;
                } else if (password.endsWith(" ")){
                    vpnActivity.etPass.setError(MediaUtils.highlightText(vpnActivity.getString(R.string.err_pass_end_space)));
                    isInputInvalid = true;
                }

                if (TextUtils.isEmpty(username)) {
                    vpnActivity.etUser.setError(MediaUtils.highlightText(vpnActivity.getString(R.string.err_cannot_empty)));
                    isInputInvalid = true;
                }

                // A password error takes focus ahead of a user name error, so when both fields are
                // empty the password field gets focus.
                if (isInputInvalid) {
                    if (vpnActivity.etPass.getError() != null) {
                        focusTarget = vpnActivity.etPass;
                    } else if (vpnActivity.etUser.getError() != null) {
                        focusTarget = vpnActivity.etUser;
                    }
                }

                // The URL check runs only when etUrl itself is VISIBLE. When the URL is empty,
                // focus goes to the password field if that field has an error, otherwise stays on
                // any target already chosen, otherwise goes to the URL field. With an empty user
                // name, a valid password and an empty URL, focus stays on the user name.
                if (vpnActivity.etUrl.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(typedProfile)) {
                        vpnActivity.etUrl.setError(MediaUtils.highlightText(vpnActivity.getString(R.string.err_cannot_empty)));
                        isInputInvalid = true;
                        if (vpnActivity.etPass.getError() != null) {
                            focusTarget = vpnActivity.etPass;
                        } else if (focusTarget == null) {
                            focusTarget = vpnActivity.etUrl;
                        }
                    }
                }

                if (isInputInvalid && focusTarget != null) {
                    focusTarget.requestFocus();
                } else {
                    if (vpnActivity.etUrl.getVisibility() == View.VISIBLE) {
                        // The import runs on its own thread, so the click returns at once; the
                        // runnable receives the typed URL and the credentials exactly as entered.
                        new Thread(new VpnImportRunnable(vpnActivity, typedProfile, username, password, 1)).start();
                    } else {
                        // Without a URL, ovpnConfig must already hold a loaded file; the profile
                        // is saved before the connection starts, under the name from the ovpn_file
                        // string.
                        if (!vpnActivity.ovpnConfig.isEmpty()) {
                            vpnActivity.saveProfile(username, password, vpnActivity.ovpnConfig, vpnActivity.getString(R.string.ovpn_file));
                            vpnActivity.connectVpn(vpnActivity.ovpnConfig, username, password);
                        } else {
                            Toasty.makeText(vpnActivity, true, vpnActivity.getString(R.string.err_vpn_config_missing), 0);
                        }
                    }
                }
                break;
            case 3:
                activity.btnSelectFile.setBackgroundResource(R.drawable.focused_btn_primary);
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                String[] mimeTypes = {"application/x-openvpn-profile", "text/plain"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.filePickerLauncher.launch(Intent.createChooser(intent, "Select VPN Configuration File"));
                break;
            case 4:
                // from must not be null, since equals is called on it. When from is "app" the
                // screen just closes; any other value reopens OpenVPNProfileActivity with
                // CLEAR_TOP before closing.
                if (activity.from.equals("app")) {
                    activity.finish();
                } else {
                    Intent i2 = new Intent(activity, OpenVPNProfileActivity.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i2);
                    activity.finish();
                }
                break;
            case 5:
                Intent helpIntent = new Intent(activity, OpenVPNHelpActivity.class);
                // Only the "app" case forwards from, and only the other case finishes this screen.
                // The help screen's back button mirrors this: it finishes when its from is "app"
                // and otherwise reopens this activity.
                if (activity.from.equals("app")) {
                    helpIntent.putExtra("from", "app");
                } else {
                    helpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                activity.startActivity(helpIntent);
                if (!activity.from.equals("app")) {
                    activity.finish();
                }
                break;
            default:
                Intent usersIntent = new Intent(activity, UsersListActivity.class);
                usersIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(usersIntent);
                activity.finish();
                break;
        }
    }
}
