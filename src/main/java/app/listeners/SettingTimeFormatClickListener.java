/*
 * Click handler for SettingTimeFormatActivity: kind 0 closes the screen, kind 1 clears
 * optionEnabled, and any other kind sets it, which reverses the kind mapping in
 * SettingPlayerClickListener; the click does nothing else.
 */
package app.listeners;

import android.view.View;

import lantevik.welmetro.activity.SettingTimeFormatActivity;

public final class SettingTimeFormatClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingTimeFormatActivity activity;

    public SettingTimeFormatClickListener(SettingTimeFormatActivity activity, int kind) {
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
                activity.optionEnabled = false;
                break;
            default:
                activity.optionEnabled = true;
                break;
        }
    }
}
