/*
 * Wraps one private preferences file that every instance opens, whatever its kind. Writes go
 * through a per-instance Editor committed with apply(), which updates memory at once and disk in
 * the background. Getters fall back to empty text, 0, or true for feature toggles. saveAuth stores
 * a login in one batch, and getServerUrl normalises the panel URL so buildApiUrl can append paths.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.ServerInfo;
import model.UserInfo;

/** The app's one preference store. */
public class SharedPref {
    public static final String FILE = "APPLICATION_ID_sp_lantevik";

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    // every kind is the same store
    public SharedPref(Context context, int kind) {
        // Android caches SharedPreferences by file name, so all instances read and write the same
        // in-memory data.
        sharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static boolean isBuffer(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean("is_buffer", false);
    }

    /** The stored value, or null when the key was never stored. */
    public Boolean getStoredBoolean(String key) {
        // getBoolean alone cannot tell an absent key from a stored false, hence contains() first;
        // callers must null-check before unboxing.
        return sharedPreferences.contains(key) ? sharedPreferences.getBoolean(key, false) : null;
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void resetKey(String key) {
        // Later getters then fall back to their defaults.
        editor.remove(key).apply();
    }

    public void saveAuth(UserInfo user, ServerInfo server) {
        // One chain and one apply() commit all eight keys together; a null field value removes its
        // key, and a null user or server throws.
        editor.putString("username", user.username).putString("password", user.password)
                .putString("message", user.message).putString("status", user.status)
                .putString("exp_date", user.expDate).putString("active_cons", user.activeCons)
                .putString("max_connections", user.maxConnections)
                .putString("server_timezone", server.timezone).apply();
    }

    public String getUserName() {
        return sharedPreferences.getString("username", "");
    }

    public String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    public String getExpDate() {
        return sharedPreferences.getString("exp_date", "");
    }

    public void setLastUsername(String name) {
        putString("any_name", name);
    }

    public String getProfileName() {
        return sharedPreferences.getString("any_name", "");
    }

    public void setPortalUrl(String url) {
        putString("server_url", url);
    }

    /** The panel URL, always ending in "/" so paths can be appended. */
    public String getServerUrl() {
        String url = sharedPreferences.getString("server_url", "");
        // A stored "abc" comes back as "abc/", "abc/" comes back unchanged, and an unset URL stays
        // empty instead of turning into "/".
        return url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }

    public String buildApiUrl(String path) {
        // Nothing is inserted between base and path, so a path starting with "/" yields a doubled
        // slash.
        return getServerUrl() + path;
    }

    /** "one_ui", "stream", "playlist", "single_stream" or "videos": the login_type the launcher routes by. */
    public void setPlaylistType(String type) {
        putString("login_type", type);
    }

    public String getPlaylistType() {
        return sharedPreferences.getString("login_type", "");
    }

    /** 0 = server default, 1 = ts, 2 = m3u8. */
    public void setStreamFormat(int format) {
        putInt("stream_format", format);
    }

    public int getStreamFormat() {
        return sharedPreferences.getInt("stream_format", 0);
    }

    /**
     * Feature toggles default to true, so an unset key leaves the feature on.
     */
    public boolean isShimmeringHome() {
        return sharedPreferences.getBoolean("ui_shimmering_home", true);
    }

    public boolean isShimmeringDetails() {
        return sharedPreferences.getBoolean("ui_shimmering_details", true);
    }

    public boolean isDownloadEnabled() {
        return sharedPreferences.getBoolean("is_download", true);
    }

    public Boolean isRadioEnabled() {
        // Autoboxes the primitive, so unlike getStoredBoolean this never returns null.
        return sharedPreferences.getBoolean("is_radio", true);
    }

    public int getBlurRadius() {
        return sharedPreferences.getInt("blur_radius", 25);
    }

    public String getUpdateDate(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setUpdateDate(String key) {
        // Default-locale formatting makes month names follow the device language; the stored text
        // is for display, at minute precision.
        putString(key, new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date()));
    }

    public int getLiveSize() {
        return sharedPreferences.getInt("live_size_all", 0);
    }

    public int getMovieSize() {
        return sharedPreferences.getInt("movie_size_all", 0);
    }

    public int getSeriesSize() {
        return sharedPreferences.getInt("series_size_all", 0);
    }
}
