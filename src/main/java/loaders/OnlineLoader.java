/*
 * Fetches a full stream list, optionally narrowed to one category by the server, then filters or
 * sorts it on the device. It cuts out one page of 30 entries and converts them to the item type.
 * Subclasses pass another kind and override itemType, and list() picks the API action from kind.
 * The result reaches the PageCallback once done, unless the task was cancelled.
 */
package loaders;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.media2.BaseTask;
import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.SyncHelper;
import model.LiveStreamItem;

/**
 * Loads one page of live channels of a category from the panel. filterType 0 is the category
 * itself; 1 favourites, 2 recently watched, 3 recently added, 4 best rated, each over all channels.
 */
public class OnlineLoader extends BaseTask {
    /**
     * Pages are 1-based: page 1 covers entries 0 to 29, page 2 covers entries 30 to 59.
     */
    static final int PAGE_SIZE = 30;
    public final Context context;
    public final int page;
    public final String categoryId;
    public final int filterType;
    public final PageCallback callback;
    /** "live" or "movie". */
    final String kind;
    /**
     * A raw ArrayList, because itemType decides the element class at run time.
     */
    private ArrayList items = new ArrayList<>();

    public OnlineLoader(Context context, int page, String categoryId, int filterType, PageCallback callback) {
        this(context, page, categoryId, filterType, callback, "live");
    }

    OnlineLoader(Context context, int page, String categoryId, int filterType, PageCallback callback, String kind) {
        super(0);
        this.context = context;
        this.page = page;
        this.categoryId = categoryId;
        this.filterType = filterType;
        this.callback = callback;
        this.kind = kind;
    }

    /** The whole list the page is cut from; null when the panel can't be reached. */
    JsonArray list() {
        // Only filterType 0 with a real category id asks the server for one category. A null,
        // empty or 0 id fetches all streams, and so does every other filter type.
        boolean one = filterType == 0 && categoryId != null && !categoryId.isEmpty() && !categoryId.equals("0");
        String answer = ApiHelper.playerApi(context, kind.equals("live") ? "get_live_streams" : "get_vod_streams",
                one ? "category_id" : null, one ? categoryId : null);
        // An empty answer means failure and yields null; any other text is handed to parseArray.
        return answer.isEmpty() ? null : SyncHelper.parseArray(answer);
    }

    Class<?> itemType() {
        return LiveStreamItem.class;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public String doInBackground() {
        JsonArray all = list();
        if (all == null) return "0";
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) list.add(e.getAsJsonObject());
        if (filterType == 1 || filterType == 2) {
            DatabaseHelper db = new DatabaseHelper(context);
            // The table name is the prefix plus kind, for example fav_live or recent_movie.
            List<String> ids = db.getItems((filterType == 1 ? "fav_" : "recent_") + kind);
            db.close();
            // Keeps only streams whose stream_id is stored, then orders them by their position in
            // the stored id list, so the page follows the table's order.
            list.removeIf(o -> !ids.contains(SyncHelper.text(o, "stream_id")));
            list.sort(Comparator.comparingInt(o -> ids.indexOf(SyncHelper.text(o, "stream_id"))));
        } else if (filterType == 3) {
            // Negating the value gives descending order. An added or rating text that is not a
            // number counts as 0, so it sorts after all positive values.
            list.sort(Comparator.comparingDouble(o -> -number(SyncHelper.text(o, "added"))));
        } else if (filterType == 4) {
            list.sort(Comparator.comparingDouble(o -> -number(SyncHelper.text(o, "rating"))));
        }
        JsonArray pageItems = new JsonArray();
        // The start is (page - 1) * 30 and the end is capped by the list size. With 40 entries,
        // page 2 yields entries 30 to 39. A page of 0 or less yields an empty page, because the
        // start is negative.
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(list.size(), page * PAGE_SIZE); i++) pageItems.add(list.get(i));
        items = SyncHelper.toItems(pageItems, itemType());
        return "1";
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onPostExecute(Object status) {
        shutdown();
        // A cancelled task delivers nothing, not even a failure status.
        if (!cancelled) callback.onLoaded((String) status, items);
    }
}
