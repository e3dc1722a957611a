/*
 * Decides what the system back gesture or key does on the screen that registers it: kind 10 closes
 * only that screen, and every other kind goes through the shared exit confirmation.
 */
package app.listeners;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.dialogs.AppDialogs;

// Back handling of a screen; kind is the screen that registers it. Home and sign-in screens ask
// before leaving the app (as their BACK key does); the VPN profile list just closes.
public final class BackPressCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public BackPressCallback(Activity activity, int kind) {
        // Enabled from construction, so it takes every back press while it is registered.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 10) {
            activity.finish();
        } else {
            AppDialogs.showExitDialog(activity);
        }
    }
}
