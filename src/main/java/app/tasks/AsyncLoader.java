/*
 * Background task that fetches one category list through ApiHelper.categories. The order is
 * onPreExecute, which signals the listener start, then doInBackground on a worker, then
 * onPostExecute, which shuts the task down and delivers the list with a status string.
 */
package app.tasks;

import android.content.Context;

import java.util.ArrayList;

import app.media2.BaseTask;
import lantevik.welmetro.utils.helper.ApiHelper;
import provider.Listener;

/**
 * Loads the categories the user did not hide: kind 1 live, 2 movie, 3 series from the panel;
 * 4, 5, 6 the same from the synced lists.
 */
public class AsyncLoader extends BaseTask {
    private static final String[] KINDS = {"live", "movie", "series"};
    public final Context context;
    public final int kind;
    public final Listener listener;
    private ArrayList items = new ArrayList<>();

    public AsyncLoader(Context context, int kind, Listener listener) {
        super(0);
        this.context = context;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public String doInBackground() {
        // Kind must be 1 to 6. (kind - 1) % 3 picks the type and kind > 3 selects the synced
        // source, e.g. kind 5 gives index 1, "movie", from the synced lists. Kind 0 would give
        // index -1.
        items = ApiHelper.categories(context, KINDS[(kind - 1) % 3], kind > 3);
        // Status "0" only when a panel kind (1 to 3) returns nothing; synced kinds always report
        // "1", even if empty.
        return items.isEmpty() && kind <= 3 ? "0" : "1";
    }

    @Override
    public void onPostExecute(Object status) {
        shutdown();
        listener.onListLoaded(items, (String) status);
    }
}
