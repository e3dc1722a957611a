/*
 * Builds and sends form posts and returns the reply text, or "" on failure. Panel requests go to
 * api.php under AppConfig.panelUrl, and player requests go to the stored login's player_api.php.
 * categories turns a category reply, or the synced copy, into items without the ids the user hid.
 * CategoryTask runs that off the main thread for the live kind and reports to the callback given
 * at construction.
 */
package lantevik.welmetro.utils.helper;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.http.FormBody;
import app.media2.BaseTask;
import app.media2.MediaUtils;
import config.AppConfig;
import prefs.SharedPref;
import loaders.PageCallback;
import model.CategoryItem;

/**
 * Requests to the app panel (api.php under AppConfig.panelUrl: an action and four values) and to
 * the logged-in user's Xtream player_api.php; loads the live categories into its callback.
 */
public class ApiHelper {
    private final Context context;
    private final PageCallback callback;

    public ApiHelper(Context context) {
        this(context, null);
    }

    public ApiHelper(Context context, PageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** A panel request: the action and its values param1..param4 ("" when unused). */
    public FormBody buildRequest(String action, String param1, String param2, String param3, String param4) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("action", action);
        fields.put("param1", param1);
        fields.put("param2", param2);
        fields.put("param3", param3);
        fields.put("param4", param4);
        return MediaUtils.buildFormBody(fields);
    }

    public static String panelApiUrl() {
        String base = AppConfig.panelUrl;
        // A slash is added only when missing, so "host/panel" and "host/panel/" both give
        // "host/panel/api.php".
        return (base.endsWith("/") ? base : base + "/") + "api.php";
    }

    /** Sends a panel request; the answer text, "" when the panel can't be reached. */
    public static String postPanel(FormBody request) {
        return post(panelApiUrl(), request);
    }

    /** Posts a form (MediaUtils.fetchWithFallback); "" on any failure, a malformed URL included. */
    public static String post(String url, FormBody form) {
        try {
            return MediaUtils.fetchWithFallback(url, form);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Calls player_api.php of the saved login with an action and one optional parameter. */
    public static String playerApi(Context context, String action, String key, String value) {
        // The URL, the user name and the password all come from SharedPref kind 0.
        SharedPref prefs = new SharedPref(context, 0);
        return post(prefs.buildApiUrl("player_api.php"),
                MediaUtils.buildActionForm(action, key, value, prefs.getUserName(), prefs.getPassword()));
    }

    /** The categories of a kind (live, movie, series) the user did not hide, from the panel or the synced copy. */
    public static ArrayList<CategoryItem> categories(Context context, String kind, boolean synced) {
        JsonArray all = synced ? new SyncHelper(context, 0).storedCategories(kind)
                : SyncHelper.parseArray(playerApi(context, "get_" + (kind.equals("movie") ? "vod" : kind) + "_categories", null, null));
        DatabaseHelper db = new DatabaseHelper(context);
        // The table is "filter_" + kind, so kind must be live, movie or series; DatabaseHelper
        // throws IllegalArgumentException for any other kind.
        List<String> hidden = db.getItems("filter_" + kind);
        db.close();
        JsonArray shown = new JsonArray();
        for (JsonElement e : all) {
            // Ids are compared as text, so a numeric category_id still matches a stored string id.
            if (!hidden.contains(SyncHelper.text(e.getAsJsonObject(), "category_id"))) shown.add(e);
        }
        return SyncHelper.toItems(shown, CategoryItem.class);
    }

    public void getLiveCategories() {
        new CategoryTask(false).execute();
    }

    /** The categories of the synced live list. */
    public void getSyncLiveCategories() {
        new CategoryTask(true).execute();
    }

    private final class CategoryTask extends BaseTask {
        private final boolean synced;
        private ArrayList<CategoryItem> items = new ArrayList<>();

        CategoryTask(boolean synced) {
            super(0);
            this.synced = synced;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground() {
            items = categories(context, "live", synced);
            // Returns "0" only when an online load found nothing; a synced load reports "1" even
            // when it is empty.
            return items.isEmpty() && !synced ? "0" : "1";
        }

        @Override
        public void onPostExecute(Object status) {
            // The task is shut down before the callback runs, and with a null callback the result
            // is dropped.
            shutdown();
            if (callback != null) callback.onLoaded((String) status, items);
        }
    }
}
