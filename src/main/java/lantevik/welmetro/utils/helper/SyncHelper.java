/*
 * Turns the JSON lists a sync stored in the prefs into typed items. stored joins each entry with
 * its category's name and can filter by category. toItems then fills the alternative field names
 * the item classes read and binds each entry with GSON. The static parse and text helpers never
 * throw on bad text, and ApiHelper uses them too.
 */
package lantevik.welmetro.utils.helper;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prefs.SharedPref;
import model.LiveStreamItem;
import model.StreamItem;

/**
 * Reads the lists a sync stored in the preferences (json_live, json_movie, json_series and their
 * categories json_live_cat, ...) as items, each with its category name, whole or by category.
 */
public class SyncHelper {
    /** Xtream's snake_case keys fill the items' camelCase fields (stream_id → streamId). */
    public static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private final SharedPref prefs;

    public SyncHelper(Context context, int kind) {
        prefs = new SharedPref(context, kind);
    }

    public List<LiveStreamItem> getAllStreams() {
        return toItems(stored("live", null), LiveStreamItem.class);
    }

    public List<LiveStreamItem> getStreamsByCategory(String categoryId) {
        return toItems(stored("live", categoryId), LiveStreamItem.class);
    }

    /** The synced movie list (the grid's items). */
    public List<StreamItem> loadAllMovies() {
        return toItems(stored("movie", null), StreamItem.class);
    }

    public List<StreamItem> loadMoviesByCategory(String categoryId) {
        return toItems(stored("movie", categoryId), StreamItem.class);
    }

    /**
     * The stored list of a kind (live, movie, series) as JSON objects with category_name added;
     * a null categoryId gives all of them, any other only that category's.
     */
    public JsonArray stored(String kind, String categoryId) {
        Map<String, String> names = new HashMap<>();
        // The name map is built first so each entry below needs one lookup; a category listed
        // twice keeps the later name.
        for (JsonElement c : storedCategories(kind)) {
            names.put(text(c.getAsJsonObject(), "category_id"), text(c.getAsJsonObject(), "category_name"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : parseArray(prefs.sharedPreferences.getString("json_" + kind, ""))) {
            JsonObject o = e.getAsJsonObject();
            String id = text(o, "category_id");
            // A null categoryId keeps every entry. Otherwise ids are compared as text, so a stored
            // category_id of 5 matches "5".
            if (categoryId != null && !categoryId.equals(id)) continue;
            // An entry whose category is not among the stored categories gets "" as its name. The
            // field is added to the freshly parsed object, so the stored text is unchanged.
            o.addProperty("category_name", names.containsKey(id) ? names.get(id) : "");
            out.add(o);
        }
        return out;
    }

    public JsonArray storedCategories(String kind) {
        return parseArray(prefs.sharedPreferences.getString("json_" + kind + "_cat", ""));
    }

    /** A JSON array text as an array; anything else (an error answer, "") as an empty one. */
    public static JsonArray parseArray(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** A JSON object text as an object; anything else as an empty one. */
    public static JsonObject parseObject(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key or a JSON null gives "". A number or string gives its text, and an object
        // or array gives its JSON text.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Each entry as an item of type; the other names the app's items use for Xtream fields are
     * filled too (id, name and title of categories, cover and image_url of icons, EPG times).
     */
    public static <T> ArrayList<T> toItems(JsonArray array, Class<T> type) {
        ArrayList<T> items = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            // alias only adds a missing key, so for each target the first line with a present
            // source wins: id comes from stream_id, else series_id, else category_id. Example: a
            // category with category_id "3" and category_name "News" gains name "News", title
            // "News" and id "3".
            alias(o, "category_name", "name");
            alias(o, "category_name", "title");
            alias(o, "stream_id", "id");
            alias(o, "series_id", "id");
            alias(o, "category_id", "id");
            // cover and stream_icon fill each other, so whichever is present also appears under
            // the other name. stream_icon then fills image_url.
            alias(o, "cover", "stream_icon");
            alias(o, "stream_icon", "cover");
            alias(o, "stream_icon", "image_url");
            alias(o, "name", "title");
            alias(o, "server_protocol", "protocol");
            alias(o, "start_timestamp", "start_time");
            alias(o, "stop_timestamp", "end_time");
            alias(o, "has_archive", "archive");
            try {
                items.add(GSON.fromJson(o, type));
            } catch (JsonParseException malformed) {
                // an entry whose values don't fit the item's fields is left out
            }
        }
        return items;
    }

    private static void alias(JsonObject o, String from, String to) {
        // A key present with a JSON null value still counts as present and is not overwritten.
        if (o.has(from) && !o.has(to)) o.add(to, o.get(from));
    }
}
