/*
 * Runs a case-insensitive substring search over one whole channel or movie list in the background
 * and hands the matches to a callback. list() picks the source and itemType() the model class,
 * both from the activity's pageType, and subclasses override these two to search other lists.
 * doInBackground fills result, and onPostExecute delivers it to the callback after shutdown().
 */
package task;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import app.media2.BaseTask;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;
import model.LiveStreamItem;
import model.StreamItem;

/**
 * Finds the channels (search page Live...) or movies (Movie...) whose name contains the query,
 * ignoring case, in the synced lists (playlist) or the panel's.
 */
public class SearchStreamsTask extends BaseTask {
    public final SearchActivity activity;
    public final boolean playlist;
    public final String query;
    public final SearchCallback callback;
    private SearchResult result;

    public SearchStreamsTask(SearchActivity activity, boolean playlist, String query, SearchCallback callback) {
        super(0);
        this.activity = activity;
        this.playlist = playlist;
        this.query = query;
        this.callback = callback;
    }

    /** The whole list searched. */
    JsonArray list() {
        // Any pageType starting with Movie searches movies; every other value falls to live
        // channels.
        boolean movies = activity.pageType.startsWith("Movie");
        return playlist ? new SyncHelper(activity, 0).stored(movies ? "movie" : "live", null)
                : SyncHelper.parseArray(ApiHelper.playerApi(activity, movies ? "get_vod_streams" : "get_live_streams", null, null));
    }

    Class<?> itemType() {
        return activity.pageType.startsWith("Movie") ? StreamItem.class : LiveStreamItem.class;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public String doInBackground() {
        // Locale.ROOT keeps case folding independent of the device locale; an empty query matches
        // every item, since contains("") is always true.
        String needle = query.toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement e : list()) {
            // Each element must be a JSON object, or Gson throws. Example: query SPORT becomes
            // sport and matches the name Sport Two.
            if (SyncHelper.text(e.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(needle)) found.add(e);
        }
        // With no match an empty object is read, so the id lookup below takes the stream_id key.
        JsonObject first = found.isEmpty() ? new JsonObject() : found.get(0).getAsJsonObject();
        result = new SearchResult(SyncHelper.text(first, first.has("series_id") ? "series_id" : "stream_id"), SyncHelper.toItems(found, itemType()));
        return "1";
    }

    @Override
    public void onPostExecute(Object status) {
        shutdown();
        callback.onResult(result);
    }
}
