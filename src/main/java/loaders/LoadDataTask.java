/*
 * Fetches one of three content lists by type index, which picks the action, the category action
 * and the preference key prefix from three parallel arrays. Categories are fetched and everything
 * is stored only after the list text looks like a JSON array. The listener always gets an empty
 * list, since the data itself is handed over through preferences.
 */
package loaders;

import com.google.gson.JsonArray;

import java.util.ArrayList;

import app.media2.BaseTask;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;
import prefs.SharedPref;
import provider.Listener;

/**
 * Downloads one list with its categories from the panel (type 0 live, 1 movies, 2 series) and
 * stores it for SyncHelper: json_live / json_movie / json_series, json_*_cat and *_size_all.
 * The listener gets status "1" once stored, "0" when the panel gave no list.
 */
public class LoadDataTask extends BaseTask {
    /**
     * Indexed by type, in step with ACTIONS and CATEGORY_ACTIONS; a type outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException in doInBackground.
     */
    private static final String[] KINDS = {"live", "movie", "series"};
    private static final String[] ACTIONS = {"get_live_streams", "get_vod_streams", "get_series"};
    private static final String[] CATEGORY_ACTIONS = {"get_live_categories", "get_vod_categories", "get_series_categories"};
    public final SportsActivity activity;
    public final Listener listener;
    public final int type;

    public LoadDataTask(SportsActivity activity, Listener listener, int type) {
        super(0);
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public String doInBackground() {
        String list = ApiHelper.playerApi(activity, ACTIONS[type], null, null);
        JsonArray items = SyncHelper.parseArray(list);
        // An answer that is empty, or that does not start with [ after trimming, returns 0 before
        // anything is stored, so lists saved earlier are kept.
        if (list.isEmpty() || !list.trim().startsWith("[")) return "0";
        String categories = ApiHelper.playerApi(activity, CATEGORY_ACTIONS[type], null, null);
        SharedPref prefs = new SharedPref(activity, 0);
        // Categories are parsed and serialised again, while the list is stored as the raw text
        // received.
        prefs.putString("json_" + KINDS[type] + "_cat", SyncHelper.parseArray(categories).toString());
        prefs.putString("json_" + KINDS[type], list);
        // The stored count is the size of the parsed array.
        prefs.putInt(KINDS[type] + "_size_all", items.size());
        return "1";
    }

    @Override
    public void onPostExecute(Object status) {
        shutdown();
        listener.onListLoaded(new ArrayList<>(), (String) status);
    }
}
