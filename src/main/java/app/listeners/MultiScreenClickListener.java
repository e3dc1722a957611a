/*
 * Click handler for SettingMultiScreenActivity: kind 0 closes the screen, and any other kind shows
 * a confirmation dialog whose answer goes to a DialogResultCallback holding the activity.
 */
package app.listeners;

import android.view.View;

import lantevik.welmetro.activity.SettingMultiScreenActivity;

import app.dialogs.DialogUtils;

public final class MultiScreenClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingMultiScreenActivity activity;

    public MultiScreenClickListener(SettingMultiScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                // The cast gives the argument the static type Object, so only a constructor that
                // accepts Object can match it.
                DialogUtils.showConfirmDialog(activity, new DialogResultCallback((Object) activity, 1));
                break;
        }
    }
}
