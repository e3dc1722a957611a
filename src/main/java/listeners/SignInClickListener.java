/*
 * Each instance serves one button of the sign-in form, chosen by kind. The log-in branch copies a
 * chosen stored server into the URL field, checks that four fields are filled and starts LoginTask
 * with the URL and a credentials form, reporting through Callbacks with code 18. The other kinds
 * only open screens.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.media2.MediaUtils;
import app.tasks.LoginTask;
import app.util.Callbacks;
import lantevik.welmetro.activity.OpenVPNProfileActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.SignInCodeActivity;
import lantevik.welmetro.activity.UsersListActivity;
import model.DnsItem;
import net.tivoraplayer.app.R;

// Buttons of the sign-in form. kind: 0 log in, 1 saved users, 2 VPN, 3 trial lines (handed out as
// activation codes).
public final class SignInClickListener implements View.OnClickListener {
    public final SignInActivity activity;
    public final int kind;

    public SignInClickListener(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                int dns = activity.dnsAdapter.selectedPosition;
                // A stored server fills the URL field; entry 0 keeps what the user typed.
                if (dns > 0) {
                    activity.urlField.setText(((DnsItem) activity.dnsAdapter.data.get(dns)).url);
                }
                // The checks stop at the first empty field, so only that field gets the error mark
                // and focus. If the name and user fields are both empty, only the name field is
                // flagged.
                if (isEmpty(activity.anyNameField) || isEmpty(activity.userNameField) || isEmpty(activity.passwordField) || isEmpty(activity.urlField)) {
                    return;
                }
                // Every space is removed from the URL, not only leading and trailing ones, so a
                // URL typed with spaces inside it is sent without them.
                new LoginTask(new Callbacks(activity, 18), activity.urlField.getText().toString().replace(" ", ""),
                        MediaUtils.buildCredentialsForm(activity.userNameField.getText().toString(), activity.passwordField.getText().toString())).execute();
                break;
            case 1:
                activity.startActivity(new Intent(activity, UsersListActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, OpenVPNProfileActivity.class).putExtra("from", "app"));
                break;
            default:
                // Any kind above 2 opens the code screen with an empty from extra, unlike the VPN
                // screen, which receives app.
                activity.startActivity(new Intent(activity, SignInCodeActivity.class).putExtra("from", ""));
                break;
        }
    }

    private boolean isEmpty(EditText field) {
        // Whitespace-only text counts as empty. The trim is used only for this test; the field
        // keeps the text as typed.
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(activity.getString(R.string.err_cannot_empty));
            field.requestFocus();
            return true;
        }
        return false;
    }
}
