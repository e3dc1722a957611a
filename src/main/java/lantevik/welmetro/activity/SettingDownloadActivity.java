/*
 * Supplies SettingToggleActivity with the download title, the preference key is_download and save
 * kind 24.
 */
package lantevik.welmetro.activity;

import net.tivoraplayer.app.R;

/** Downloads: allow downloads ("is_download"). */
public class SettingDownloadActivity extends SettingToggleActivity {
    public int titleRes() { return R.string.setting_download; }

    public String key() { return "is_download"; }

    public int saveKind() { return 24; }
}
