/*
 * Supplies SettingToggleActivity with the automation title, the preference key autologin and save
 * kind 23.
 */
package lantevik.welmetro.activity;

import net.tivoraplayer.app.R;

/** Automation: log in automatically at start ("autologin"). */
public class SettingAutomationActivity extends SettingToggleActivity {
    public int titleRes() { return R.string.setting_automation; }

    public String key() { return "autologin"; }

    public int saveKind() { return 23; }
}
