/*
 * Reads the dark flag from ThemeEngine on every call and returns a fixed ARGB colour for it.
 */
package androidx.nemosofts.theme;

import android.content.Context;
import android.graphics.Color;

/** Text colours for the stored theme: dark text on the light classic theme, light text on dark ones. */
public final class ColorUtils {

    /**
     * Same in every theme; the context is not read.
     */
    public static int colorWhite(Context context) {
        return Color.WHITE;
    }

    public static int colorTitle(Context context) {
        return new ThemeEngine(context).isDarkMode() ? 0xFFECEFF1 : 0xFF212121;
    }

    public static int colorTitleSub(Context context) {
        return new ThemeEngine(context).isDarkMode() ? 0xFFB0BEC5 : 0xFF616161;
    }
}
