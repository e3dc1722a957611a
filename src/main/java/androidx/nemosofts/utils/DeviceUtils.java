/*
 * Static helpers that read system services, secure settings and display metrics.
 */
package androidx.nemosofts.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;

/** Device facts: TV or phone, the device id, and list column widths. */
public final class DeviceUtils {

    public static boolean isTvBox(Context context) {
        UiModeManager ui = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // True when the current UI mode is television or the device declares leanback support.
        return (ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /** The Android id of this device and user ("" when there is none). */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Width in px of one of columns equal columns across the screen, with spacingDp around each. */
    public static int getColumnWidth(Context context, int columns, int spacingDp) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float spacing = spacingDp * dm.density;
        // Subtracts one spacing before each column and one after the last. Example: 1080 px wide,
        // 3 columns, 8dp at density 2.75 gives 22 px spacing, and (1080 − 88) / 3 truncates to 330
        // px.
        return (int) ((dm.widthPixels - (columns + 1) * spacing) / columns);
    }
}
