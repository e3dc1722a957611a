/*
 * Checks that ThemeHelper follows stored settings: the theme page set through ThemeEngine picks
 * the background drawable, and login_type decides the home activity before the theme does.
 */
package lantevik.welmetro.utils.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.nemosofts.theme.ThemeEngine;

import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.SportsActivity;

import net.tivoraplayer.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.SharedPref;

@RunWith(RobolectricTestRunner.class)
public class ThemeHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void backgroundFollowsTheStoredThemePage() {
        ThemeEngine engine = new ThemeEngine(context);
        // Pages 0, 2 and 3 map to the classic, dark grey and dark blue backgrounds.
        engine.setThemePage(0);
        assertEquals(R.drawable.bg_theme_classic, ThemeHelper.getBackgroundResource(context));
        engine.setThemePage(2);
        assertEquals(R.drawable.bg_theme_dark_grey, ThemeHelper.getBackgroundResource(context));
        engine.setThemePage(3);
        assertEquals(R.drawable.bg_theme_dark_blue, ThemeHelper.getBackgroundResource(context));
    }

    @Test
    public void homeFollowsLoginTypeThenTheme() {
        // Written straight into SharedPref.FILE, the file ThemeHelper reads login_type and
        // is_theme from.
        SharedPreferences sp = context.getSharedPreferences(SharedPref.FILE, Context.MODE_PRIVATE);
        sp.edit().putString("login_type", "playlist").commit();
        assertEquals(PlaylistActivity.class, ThemeHelper.getHomeActivity(context));
        sp.edit().putString("login_type", "videos").commit();
        assertEquals(LocalStorageActivity.class, ThemeHelper.getHomeActivity(context));
        // For one_ui the theme picks the screen: theme 5 gives SportsActivity.
        sp.edit().putString("login_type", "one_ui").putInt("is_theme", 5).commit();
        assertEquals(SportsActivity.class, ThemeHelper.getHomeActivity(context));
        // A stream login with the unknown theme 42 falls back to OneUIActivity.
        sp.edit().putString("login_type", "stream").putInt("is_theme", 42).commit();
        assertEquals(OneUIActivity.class, ThemeHelper.getHomeActivity(context));
    }
}
