/*
 * Robolectric tests that call DatabaseHelper, ApiHelper and CustomTrustRootIndex directly. The
 * SQLite test checks user upserts and list items on one helper instance. The panel test runs a JDK
 * HttpServer on a free local port that records every request and refuses each one with 401. The
 * trust test gives the index a reflective lookup that finds nothing.
 */
package lantevik.welmetro.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.LoginRequest;
import prefs.SharedPref;
import ssl.CustomTrustRootIndex;

/** The data layer's rules that no job test reaches: the saved users and lists in SQLite, panel requests, the TLS trust lookup. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void loginStoresTheUserOnceAndReturnsThePortalUrl() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals("http://host:8080/", db.login(new LoginRequest("", "Home", "demo", "demo", "http://host:8080", "xui")));
        // The same user_name again updates the existing row rather than adding a second one, as
        // the count of 1 and the new name and password show.
        assertEquals("http://host:8080/", db.login(new LoginRequest("", "Home 2", "demo", "new", "http://host:8080/", "xui")));
        try (android.database.Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT any_name, user_pass FROM tbl_users WHERE user_name = ?", new String[]{"demo"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Home 2", c.getString(0));
            assertEquals("new", c.getString(1));
        }
        // List items are strings keyed by list name; after adding 3 and 1 and removing 3, only "1"
        // is left.
        db.addItem("fav_live", "3");
        db.addItem("fav_live", "1");
        db.removeItem("fav_live", "3");
        assertEquals(List.of("1"), db.getItems("fav_live"));
        // An unknown seek entry reads as 0.
        assertEquals(0L, db.getSeekPosition("epi_seek", "3001", "x"));
    }

    @Test
    public void aPanelThatRefusesTheLoginIsNotAskedAgainWithThePasswordInTheUrl() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the portal URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Status 401 with length -1 sends no body.
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        server.start();
        try {
            SharedPref prefs = new SharedPref(RuntimeEnvironment.getApplication(), 0);
            prefs.setPortalUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            prefs.editor.putString("username", "demo").putString("password", "wrong").commit();
            // A refused call yields an empty string, and the recorded list shows exactly one
            // request: a POST with no query string, so the credentials were not sent again in the
            // URL.
            assertEquals("", ApiHelper.playerApi(RuntimeEnvironment.getApplication(), "get_live_streams", null, null));
            assertEquals(List.of("POST /player_api.php"), requests);
        } finally {
            server.stop(0);
        }
    }

    /** A trust manager with Android's issuer lookup, which finds no anchor. */
    public static class NoAnchors implements X509TrustManager {
        /**
         * Looked up by name through reflection and handed to CustomTrustRootIndex; it always
         * returns null, meaning no anchor.
         */
        public TrustAnchor findTrustAnchorByIssuerAndSignature(X509Certificate cert) {
            return null;
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    @Test
    public void anIssuerWithoutATrustAnchorIsNotFound() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore loads the JVM's default trust store, whose first accepted issuer serves
        // as a real certificate to look up.
        factory.init((KeyStore) null);
        X509Certificate cert = ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()[0];
        CustomTrustRootIndex index = new CustomTrustRootIndex(new NoAnchors(),
                NoAnchors.class.getMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class));
        // When the lookup method returns null, the index reports null too.
        assertNull(index.findByIssuerAndSignature(cert));
    }
}
