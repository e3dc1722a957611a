package j;

import android.app.Activity;

import callback.ProfileCallback;

// The VPN profile list's listener: the profile screen, read when a profile is tapped.
public final class q0_2 extends ProfileCallback {

    public q0_2(Activity activity, int kind) {
        this.activity = activity;
    }
}
