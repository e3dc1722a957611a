/*
 * Wraps one SQLite database, app_data.db at version 1, with five groups of tables: DNS server
 * lists, saved logins, timestamped id lists, playback positions and download records. Each method
 * that takes a table name checks it against its group's list first, so a name from the wrong group
 * throws before any SQL runs. Writes mostly use insert-or-replace on a primary or unique key, so
 * saving the same key again overwrites the row instead of adding a duplicate.
 */
package lantevik.welmetro.utils.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.DeviceUser;
import model.DnsItem;
import model.LoginRequest;

/**
 * The app's SQLite store: DNS lists, saved logins, id lists (hidden categories, favourites,
 * recently watched), playback positions and finished downloads.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each list names the tables that share one layout, and table() accepts only names from the
     * list passed to it.
     */
    private static final List<String> DNS_TABLES = Arrays.asList("tbl_dns_xui", "tbl_dns_stream");
    private static final List<String> ID_TABLES = Arrays.asList("filter_live", "filter_movie", "filter_series",
            "fav_live", "fav_movie", "fav_series", "recent_live", "recent_movie", "recent_series");
    private static final List<String> SEEK_TABLES = Arrays.asList("epi_seek", "movie_seek");
    private static final List<String> DOWNLOAD_TABLES = Arrays.asList("download_episode", "download_movie");

    public DatabaseHelper(Context context) {
        super(context, "app_data.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String t : DNS_TABLES) db.execSQL("CREATE TABLE " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
        // The UNIQUE triple is what login's replace keys on: the same user name, URL and type
        // count as one saved login, whatever any_name or the password says.
        db.execSQL("CREATE TABLE tbl_users (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT, user_name TEXT,"
                + " user_pass TEXT, user_url TEXT, user_type TEXT, UNIQUE (user_name, user_url, user_type))");
        // item_id as primary key keeps each id once per table, and added sets the order used by
        // getItems.
        for (String t : ID_TABLES) db.execSQL("CREATE TABLE " + t + " (item_id TEXT PRIMARY KEY, added INTEGER)");
        for (String t : SEEK_TABLES) db.execSQL("CREATE TABLE " + t + " (stream_id TEXT, title TEXT, position INTEGER, PRIMARY KEY (stream_id, title))");
        for (String t : DOWNLOAD_TABLES) db.execSQL("CREATE TABLE " + t + " (stream_id TEXT, container TEXT, file_path TEXT, PRIMARY KEY (stream_id, container))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // One schema version so far.
    }

    /** Table names come from code, never from input; anything else is refused. */
    private static String table(List<String> known, String name) {
        if (!known.contains(name)) throw new IllegalArgumentException("Unknown table " + name);
        return name;
    }

    public List<DnsItem> getDnsList(String table) {
        List<DnsItem> list = new ArrayList<>();
        // Rows come back ordered by id, which is the order they were inserted in; the
        // try-with-resources closes the cursor.
        try (Cursor c = getReadableDatabase().query(table(DNS_TABLES, table), new String[]{"title", "url"}, null, null, null, null, "id")) {
            while (c.moveToNext()) list.add(new DnsItem(c.getString(0), c.getString(1)));
        }
        return list;
    }

    /** Replaces the rows of a DNS table with these servers. */
    public void setDnsList(String table, List<DnsItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Inside the transaction, the delete and the inserts commit together. If any step
            // throws, endTransaction rolls back and the old list stays. An empty items list leaves
            // the table empty.
            db.delete(table(DNS_TABLES, table), null, null);
            for (DnsItem item : items) {
                ContentValues v = new ContentValues();
                v.put("title", item.name);
                v.put("url", item.url);
                // table was checked by table() above, so the insert goes to the same DNS table.
                db.insert(table, null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Saves (or refreshes) the login and returns its server URL ending in "/", the portal URL. */
    public String login(LoginRequest request) {
        // The URL is made to end in "/", so "host" and "host/" are the same login under the UNIQUE
        // key.
        String url = request.url.endsWith("/") ? request.url : request.url + "/";
        ContentValues v = new ContentValues();
        v.put("any_name", request.anyName);
        v.put("user_name", request.userName);
        v.put("user_pass", request.password);
        v.put("user_url", url);
        v.put("user_type", request.type);
        // On a conflict SQLite deletes the old row and inserts a new one with a fresh
        // AUTOINCREMENT id. A re-saved login therefore moves to the end of the oldest-first order
        // of getUsers.
        getWritableDatabase().insertWithOnConflict("tbl_users", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        return url;
    }

    /** The saved logins, oldest first, as users to sign in again. */
    public ArrayList<DeviceUser> getUsers() {
        ArrayList<DeviceUser> users = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("tbl_users", new String[]{"any_name", "user_name", "user_pass", "user_url", "user_type"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                DeviceUser u = new DeviceUser();
                u.name = c.getString(0);
                u.username = c.getString(1);
                u.password = c.getString(2);
                u.serverUrl = c.getString(3);
                u.type = c.getString(4);
                users.add(u);
            }
        }
        return users;
    }

    public void removeUser(DeviceUser user) {
        // Matches all three columns of the UNIQUE key, so only the row of that login is deleted.
        getWritableDatabase().delete("tbl_users", "user_name = ? AND user_url = ? AND user_type = ?", new String[]{user.username, user.serverUrl, user.type});
    }

    public void addItem(String table, String id) {
        ContentValues v = new ContentValues();
        v.put("item_id", id);
        v.put("added", System.currentTimeMillis());
        // Re-adding an id replaces its row with a new timestamp, which moves it to the front of
        // getItems.
        getWritableDatabase().insertWithOnConflict(table(ID_TABLES, table), null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeItem(String table, String id) {
        getWritableDatabase().delete(table(ID_TABLES, table), "item_id = ?", new String[]{id});
    }

    /** The ids in a list table, the latest added first. */
    public List<String> getItems(String table) {
        List<String> ids = new ArrayList<>();
        // Example: ids added at times 100, 200 and 300 come back with the one added at 300 first.
        try (Cursor c = getReadableDatabase().query(table(ID_TABLES, table), new String[]{"item_id"}, null, null, null, null, "added DESC")) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        return ids;
    }

    /** The saved playback position in ms, 0 if none. */
    public long getSeekPosition(String table, String streamId, String title) {
        try (Cursor c = getReadableDatabase().query(table(SEEK_TABLES, table), new String[]{"position"},
                "stream_id = ? AND title = ?", new String[]{streamId, title}, null, null, null)) {
            // The (stream_id, title) primary key allows at most one row, so the first row is the
            // only one.
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    public void setSeekPosition(String table, String streamId, String title, long position) {
        ContentValues v = new ContentValues();
        v.put("stream_id", streamId);
        v.put("title", title);
        v.put("position", position);
        // A second save for the same stream and title overwrites the stored position.
        getWritableDatabase().insertWithOnConflict(table(SEEK_TABLES, table), null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Records a finished download; container is its extension with the dot, e.g. ".mp4". */
    public void addDownload(String table, String streamId, String container, String filePath) {
        ContentValues v = new ContentValues();
        v.put("stream_id", streamId);
        v.put("container", container);
        v.put("file_path", filePath);
        // Keyed on stream and container, so the same stream can be recorded once per container,
        // each with its own file path.
        getWritableDatabase().insertWithOnConflict(table(DOWNLOAD_TABLES, table), null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isDownloaded(String table, String streamId, String container) {
        try (Cursor c = getReadableDatabase().query(table(DOWNLOAD_TABLES, table), new String[]{"file_path"},
                "stream_id = ? AND container = ?", new String[]{streamId, container}, null, null, null)) {
            // Returns true when a row exists; file_path is fetched, but the file itself is not
            // checked.
            return c.moveToFirst();
        }
    }
}
