package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import model.ServerInfo;
import model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginValuesAreReadBackUnderEveryStoreName() {
        PrefManager login = new PrefManager(context, 2);
        login.setPortalUrl("http://127.0.0.1:8080");
        UserInfo user = new UserInfo();
        user.username = "u";
        user.password = "p";
        user.expDate = "1700000000";
        login.saveAuth(user, new ServerInfo());
        login.setPlaylistType("one_ui");

        SharedPref profile = new SharedPref(context, 2);
        assertEquals("http://127.0.0.1:8080/", profile.getServerUrl());
        assertEquals("http://127.0.0.1:8080/player_api.php", profile.buildApiUrl("player_api.php"));
        assertEquals("u", profile.getUserName());
        assertEquals("1700000000", profile.getExpDate());
        assertEquals("one_ui", context.getSharedPreferences(SharedPref.FILE, 0).getString("login_type", ""));
    }

    @Test
    public void storedBooleanIsNullUntilStored() {
        SharedPref sp = new SharedPref(context, 2);
        assertNull(sp.getStoredBoolean("is_trial"));
        sp.editor.putBoolean("is_trial", false).apply();
        assertEquals(Boolean.FALSE, sp.getStoredBoolean("is_trial"));
    }
}
