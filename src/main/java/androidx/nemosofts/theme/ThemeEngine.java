/*
 * Wraps the theme_engine preferences file. Every instance reads and writes the same keys, so its
 * values are shared app-wide.
 */
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

/** Stored app theme: page 0 classic (light), 1 dark, 2 dark grey, 3 dark blue, and its dark flag. */
public class ThemeEngine {
    private final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        prefs = context.getSharedPreferences("theme_engine", Context.MODE_PRIVATE);
    }

    public int getThemePage() {
        return prefs.getInt("theme_page", 0);
    }

    public void setThemePage(int page) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putInt("theme_page", page).apply();
    }

    public boolean isDarkMode() {
        return prefs.getBoolean("theme_mode", false);
    }

    public void setThemeMode(Boolean isDark) {
        // Boolean.TRUE.equals makes null store false.
        prefs.edit().putBoolean("theme_mode", Boolean.TRUE.equals(isDark)).apply();
    }
}
