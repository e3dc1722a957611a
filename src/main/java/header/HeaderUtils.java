/*
 * Styles an activity's system bars from the stored theme page. Both bars become transparent, and
 * their icon contrast follows whether the classic page is active; the window background fills what
 * shows through them.
 */
package header;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.nemosofts.theme.ThemeEngine;

import lantevik.welmetro.utils.helper.ThemeHelper;

/** System bar styling for the stored theme page: dark icons on the classic (light) page, light icons otherwise. */
public final class HeaderUtils {
    public static void setupStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // A transparent colour lets the window background set by applyHeaderBackground show behind
        // the bar.
        window.setStatusBarColor(Color.TRANSPARENT);
        controller(window).setAppearanceLightStatusBars(isClassic(activity));
    }

    public static void setupNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        window.setNavigationBarColor(Color.TRANSPARENT);
        controller(window).setAppearanceLightNavigationBars(isClassic(activity));
    }

    // what shows behind the transparent bars
    public static void applyHeaderBackground(Activity activity) {
        activity.getWindow().setBackgroundDrawableResource(ThemeHelper.getBackgroundResource(activity));
    }

    static WindowInsetsControllerCompat controller(Window window) {
        // Builds a new controller wrapper on each call; nothing is cached between calls.
        return WindowCompat.getInsetsController(window, window.getDecorView());
    }

    static boolean isClassic(Activity activity) {
        // Reads the page afresh on every call, so a theme change takes effect on the next call;
        // page 0 is the classic one.
        return new ThemeEngine(activity).getThemePage() == 0;
    }
}
