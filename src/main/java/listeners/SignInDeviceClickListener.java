/*
 * Maps kind 0 to the saved users screen and any other kind to the VPN profile screen, which
 * receives from set to app as the other sign-in screens pass it.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.OpenVPNProfileActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.UsersListActivity;

// Buttons of the device-ID screen: 0 saved users, 1 VPN.
public final class SignInDeviceClickListener implements View.OnClickListener {
    public final SignInDeviceActivity activity;
    public final int kind;

    public SignInDeviceClickListener(SignInDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // No state or checks are involved; the click only starts the screen, and the device-ID
        // screen stays in the back stack.
        if (kind == 0) {
            activity.startActivity(new Intent(activity, UsersListActivity.class));
        } else {
            activity.startActivity(new Intent(activity, OpenVPNProfileActivity.class).putExtra("from", "app"));
        }
    }
}
