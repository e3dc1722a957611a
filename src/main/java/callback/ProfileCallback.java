/*
 * Keeps the Activity it is given in an untyped field.
 */
package callback;

import android.app.Activity;

// The VPN profile list's listener: the profile screen, read when a profile is tapped.
public class ProfileCallback {
    public Object activity;

    public ProfileCallback(Activity activity, int kind) {
        this.activity = activity;
    }
}
