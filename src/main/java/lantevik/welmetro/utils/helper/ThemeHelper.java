/*
 * Chooses the drawable used as the screen background from the ThemeEngine page, and chooses which
 * activity is the home from the login type and home theme stored in the app's preferences. Both
 * lookups index fixed arrays and fall back to entry 0 when the stored number is out of range, so a
 * stale or odd preference still gives a valid screen. openHome and openHomeAfterLogin both get
 * their target from getHomeActivity, start it and finish the caller; they differ only in the
 * intent flags.
 */
package lantevik.welmetro.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.nemosofts.theme.ThemeEngine;

import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.SingleStreamActivity;
import lantevik.welmetro.activity.ui.BlackPantherActivity;
import lantevik.welmetro.activity.ui.GlossyActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.PlayBoxActivity;
import lantevik.welmetro.activity.ui.RamadanActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.activity.ui.VUIActivity;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/** The app's theme helper: screen background and home screen. */
public class ThemeHelper {
    // by ThemeEngine page: 0 classic, 1 dark, 2 dark grey, 3 dark blue
    static final int[] BACKGROUNDS = {R.drawable.bg_theme_classic, R.drawable.bg_theme_dark, R.drawable.bg_theme_dark_grey, R.drawable.bg_theme_dark_blue};
    // by the stored home theme "is_theme"
    static final Class<?>[] HOMES = {OneUIActivity.class, VUIActivity.class, GlossyActivity.class, PlayBoxActivity.class,
            BlackPantherActivity.class, SportsActivity.class, HalloweenActivity.class, RamadanActivity.class};

    /**
     * The range check guards against pages beyond the four drawables: a page of 4 or -1 shows
     * entry 0, the classic background.
     */
    public static int getBackgroundResource(Context context) {
        int page = new ThemeEngine(context).getThemePage();
        return BACKGROUNDS[page >= 0 && page < BACKGROUNDS.length ? page : 0];
    }

    /** The home for the stored login type; Xtream logins get the home of the stored theme. */
    public static Class<?> getHomeActivity(Context context) {
        // Reads the same file that SharedPref.FILE names, in private mode. A missing login_type is
        // read as the empty string and so falls into the default branch.
        SharedPreferences sp = context.getSharedPreferences(SharedPref.FILE, Context.MODE_PRIVATE);
        switch (sp.getString("login_type", "")) {
            case "playlist":
                return PlaylistActivity.class;
            case "single_stream":
                return SingleStreamActivity.class;
            case "videos":
                return LocalStorageActivity.class;
            default:
                // An is_theme of 8 or more, or a negative one, opens OneUIActivity, the first
                // entry of HOMES; a value of 2 opens GlossyActivity.
                int theme = sp.getInt("is_theme", 0);
                return HOMES[theme >= 0 && theme < HOMES.length ? theme : 0];
        }
    }

    /** Back to the home screen from a screen opened over it. */
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, getHomeActivity(activity));
        // CLEAR_TOP with SINGLE_TOP reuses a home instance already in the task and drops the
        // screens above it, instead of stacking a second home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // The caller is finished in either case, so Back from the home does not return to it.
        activity.finish();
    }

    /** Opens the home after a login, clearing the login screens from the back stack. */
    public static void openHomeAfterLogin(Activity activity) {
        Intent intent = new Intent(activity, getHomeActivity(activity));
        // NEW_TASK with CLEAR_TASK starts the home as the root of a fresh task and discards every
        // activity of the old one, so Back from the home leaves the app instead of showing a login
        // screen again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
