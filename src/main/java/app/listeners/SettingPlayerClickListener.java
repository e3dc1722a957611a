/*
 * Click handler for SettingPlayerActivity: kind 0 closes the screen, kind 1 sets optionEnabled,
 * and any other kind clears it. The flag is only stored here, so the activity has to read it
 * later.
 */
package app.listeners;

import android.view.View;

import lantevik.welmetro.activity.SettingPlayerActivity;

public final class SettingPlayerClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingPlayerActivity activity;

    public SettingPlayerClickListener(SettingPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.optionEnabled = true;
                break;
            default:
                activity.optionEnabled = false;
                break;
        }
    }
}
