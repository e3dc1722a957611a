package lantevik.welmetro.utils.helper;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.LoginRequest;

/** The data layer's rules that no job test reaches: the saved users and lists in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void loginStoresTheUserOnceAndReturnsThePortalUrl() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals("http://host:8080/", db.login(new LoginRequest("", "Home", "demo", "demo", "http://host:8080", "xui")));
        assertEquals("http://host:8080/", db.login(new LoginRequest("", "Home 2", "demo", "new", "http://host:8080/", "xui")));
        try (android.database.Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT any_name, user_pass FROM tbl_users WHERE user_name = ?", new String[]{"demo"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Home 2", c.getString(0));
            assertEquals("new", c.getString(1));
        }
        db.addItem("fav_live", "3");
        db.addItem("fav_live", "1");
        db.removeItem("fav_live", "3");
        assertEquals(List.of("1"), db.getItems("fav_live"));
        assertEquals(0L, db.getSeekPosition("epi_seek", "3001", "x"));
    }
}
