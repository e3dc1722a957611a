/*
 * Maps the shared single-switch settings screen onto the int pref "is_theme_epg", storing 1 when
 * the box is checked and 2 when it is not.
 */
package lantevik.welmetro.activity;

import android.content.SharedPreferences;

import net.tivoraplayer.app.R;

/** General: which EPG screen opens ("is_theme_epg": 1 list style, 2 grid style). */
public class SettingGeneralActivity extends SettingToggleActivity {
    public int titleRes() { return R.string.setting_epg_list; }

    public String key() { return "is_theme_epg"; }

    public int saveKind() { return 26; }

    @Override
    public boolean isOn(SharedPreferences prefs) {
        // A value never saved reads as 2, so the box starts unchecked; any value other than 1 also
        // counts as off.
        return prefs.getInt(key(), 2) == 1;
    }

    @Override
    public void save(SharedPreferences.Editor editor, boolean on) {
        editor.putInt(key(), on ? 1 : 2).apply();
    }
}
