/*
 * Starts three DataSyncTask runs, kinds 0, 1 and 2, at the same time and counts them down in
 * pending. Each onLiveDone, onMoviesDone or onSeriesDone call lowers the count by one, and the
 * third call closes the screen. The progress bar stays visible until then.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import org.json.JSONArray;

import app.listeners.DataSyncTask;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/** Refreshes the stored live, movie and series lists from the panel (DataSyncTask kinds 0 to 2), then closes. */
public class DataSyncActivity extends BaseActivity {
    public SharedPref userHelper, spHelper;
    /**
     * Equals the number of tasks started in onCreate; the loop there and this value must change
     * together.
     */
    public int pending = 3;

    /** Number of entries in a JSON array response, 0 when it is not one. */
    public static int getJsonSize(DataSyncActivity activity, String json) {
        // A malformed string, or a JSON object where an array is expected, ends in the catch and
        // gives 0, so callers never see an exception.
        try {
            return new JSONArray(json).length();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.sync_data);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        findViewById(R.id.pb).setVisibility(View.VISIBLE);
        userHelper = spHelper = new SharedPref(this, 2);
        for (int kind = 0; kind < 3; kind++) new DataSyncTask(this, kind).execute();
    }

    public void onLiveDone() {
        onListDone();
    }

    public void onMoviesDone() {
        onListDone();
    }

    public void onSeriesDone() {
        onListDone();
    }

    private void onListDone() {
        // The decrement happens before the test, so only the call that reaches 0 finishes: with
        // three calls, the first two leave 2 and 1. isFinishing stops a second finish when the
        // user has already left.
        if (--pending == 0 && !isFinishing()) finish();
    }
}
