package lantevik.welmetro.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media2.BaseTask;
import app.media2.MediaUtils;
import app.tasks.LoginTask;
import config.AppConfig;
import interfaces.FeatureSource;
import listeners.RequestTask;
import model.DeviceUser;
import model.LiveStreamItem;
import model.LoginRequest;
import model.ServerInfo;
import model.UserInfo;
import panel.PanelServer;
import prefs.SharedPref;
import provider.Listener;
import tk.OnlineLoader;

/** The data layer against the panel stand-in (stubs/panel): HTTP fallback, SQLite, synced lists, tasks. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private static PanelServer panel;
    private Context context;

    @BeforeClass
    public static void startPanel() throws Exception {
        panel = new PanelServer(0, Paths.get("stubs/panel/panel-data.json"));
    }

    @AfterClass
    public static void stopPanel() {
        panel.stop();
    }

    @Before
    public void logIn() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.panelUrl = panel.baseUrl();
        SharedPref prefs = new SharedPref(context, 0);
        prefs.setPortalUrl(panel.baseUrl());
        prefs.editor.putString("username", "demo").putString("password", "demo").commit();
    }

    /** Runs a task and lets the main looper deliver its result. */
    private static <T> T run(BaseTask task, AtomicReference<T> result) throws InterruptedException {
        task.execute();
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no result delivered", result.get());
        return result.get();
    }

    @Test
    public void fetchWithFallbackPostsTheFormAndRetriesRefusedPostsAsGet() {
        String categories = MediaUtils.fetchWithFallback(panel.baseUrl() + "player_api.php",
                MediaUtils.buildLoginForm("get_vod_categories", "demo", "demo"));
        assertTrue(categories, categories.contains("\"Action\"") && categories.contains("\"Comedy\""));
        // timeshift.php refuses POST (405); the same fields then go as a GET query
        String archive = MediaUtils.fetchWithFallback(panel.baseUrl() + "streaming/timeshift.php",
                MediaUtils.buildActionForm("", "stream", "1", "demo", "demo"));
        assertTrue(archive, archive.endsWith("live:1"));
        assertEquals("", MediaUtils.fetchWithFallback("http://127.0.0.1:1/player_api.php", MediaUtils.buildCredentialsForm("a", "b")));
    }

    @Test
    public void loginStoresTheUserOnceAndReturnsThePortalUrl() {
        DatabaseHelper db = new DatabaseHelper(context);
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

    @Test
    public void syncHelperFiltersTheSyncedListByCategory() {
        SharedPref prefs = new SharedPref(context, 0);
        prefs.putString("json_live_cat", "[{\"category_id\":\"1\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sports\"}]");
        prefs.putString("json_live", "[{\"stream_id\":1,\"name\":\"A\",\"category_id\":\"1\"},"
                + "{\"stream_id\":3,\"name\":\"B\",\"category_id\":\"2\",\"stream_icon\":\"i.png\"},{\"stream_id\":4,\"name\":\"C\",\"category_id\":\"2\"}]");
        SyncHelper sync = new SyncHelper(context, 0);
        assertEquals(3, sync.getAllStreams().size());
        List<LiveStreamItem> sports = sync.getStreamsByCategory("2");
        assertEquals(2, sports.size());
        assertEquals(3, sports.get(0).streamId);
        assertEquals("Sports", sports.get(0).categoryName);
        assertEquals("i.png", sports.get(0).streamIcon);
        assertEquals(0, sync.getStreamsByCategory("9").size());
    }

    @Test
    public void loginTaskReportsTheAccount() throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        FeatureSource listener = new FeatureSource() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoginResult(String status, UserInfo userInfo, ServerInfo serverInfo, String formats) {
                result.set(new Object[]{status, userInfo, serverInfo, formats});
            }
        };
        Object[] ok = run(new LoginTask(listener, panel.baseUrl(), MediaUtils.buildCredentialsForm("demo", "demo")), result);
        assertEquals("1", ok[0]);
        assertEquals("Active", ((UserInfo) ok[1]).status);
        assertEquals("http", ((ServerInfo) ok[2]).protocol);
        assertEquals("m3u8,ts", ok[3]);
        result.set(null);
        assertEquals("Expired", ((UserInfo) run(new LoginTask(listener, panel.baseUrl(),
                MediaUtils.buildCredentialsForm("expired", "expired")), result)[1]).status);
        result.set(null);
        assertEquals("0", run(new LoginTask(listener, panel.baseUrl(), MediaUtils.buildCredentialsForm("demo", "wrong")), result)[0]);
    }

    @Test
    public void requestTaskLoadsTheDeviceUsers() throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        Listener listener = new Listener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onListLoaded(ArrayList list, String status) {
                result.set(new Object[]{status, list});
            }
        };
        Object[] answer = run(new RequestTask(listener, new ApiHelper(context).buildRequest("get_device_user", "", "", "", "device-test-1")), result);
        assertEquals("1", answer[0]);
        List<?> users = (List<?>) answer[1];
        assertEquals(2, users.size());
        assertEquals("demo", ((DeviceUser) users.get(0)).username);
        assertEquals(panel.baseUrl(), ((DeviceUser) users.get(0)).serverUrl);
    }

    @Test
    public void onlineLoaderPagesOneCategory() throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        Object[] page = run(new OnlineLoader(context, 1, "2", 0, (status, items) -> result.set(new Object[]{status, items})), result);
        assertEquals("1", page[0]);
        List<?> items = (List<?>) page[1];
        assertEquals(3, items.size());
        assertEquals("Sport One", ((LiveStreamItem) items.get(0)).name);
        result.set(null);
        assertEquals(0, ((List<?>) run(new OnlineLoader(context, 2, "2", 0, (status, items2) -> result.set(new Object[]{status, items2})), result)[1]).size());
    }
}
