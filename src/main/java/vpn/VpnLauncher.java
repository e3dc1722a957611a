/*
 * Builds a share intent that carries the profile text and both credentials as extras, pins it to
 * one package and starts it.
 */
package vpn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.nemosofts.material.Toasty;

import net.tivoraplayer.app.R;

/** Hands a VPN profile (config text and credentials) to the OpenVPN Connect app, which connects it. */
public final class VpnLauncher {

    public static void connect(Activity activity, String config, String username, String password) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Limits resolution to that package's activities; if none matches, startActivity throws
        // ActivityNotFoundException, which is caught below.
        intent.setPackage("net.openvpn.openvpn");
        intent.setType("application/x-openvpn-profile");
        intent.putExtra(Intent.EXTRA_TEXT, config);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The failure is reported through Toasty instead of being rethrown.
            Toasty.makeText(activity, activity.getString(R.string.err_vpn_app_missing), 0);
        }
    }
}
