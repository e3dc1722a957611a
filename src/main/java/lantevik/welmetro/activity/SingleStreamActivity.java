/*
 * Lists the single streams saved as JSON in the prefs; the static load and save let other screens
 * share the same stored list. onCreate loads the list once and hands it to a SectionAdapter with a
 * SessionHolder. 600 ms later it posts TaskRunnable kind 2 on the main looper.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.listeners.TaskRunnable;
import model.StreamItem;
import app.session.SessionHolder;
import app.ui.list.SectionAdapter;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/** Home of the single-stream login: the saved streams; a tap plays one (StreamClickListener kind 0). */
public class SingleStreamActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ArrayList<StreamItem> streams;

    /** The saved streams, kept as JSON under "single_streams". */
    public static ArrayList<StreamItem> load(Context context) {
        String json = new SharedPref(context, 2).sharedPreferences.getString("single_streams", "[]");
        // The anonymous TypeToken subclass keeps the element type, so Gson builds StreamItem
        // objects rather than maps. The default "[]" gives an empty list.
        return new Gson().fromJson(json, new TypeToken<ArrayList<StreamItem>>() { }.getType());
    }

    public static void save(Context context, ArrayList<StreamItem> streams) {
        // Writes the whole list, replacing what was stored before, so a stream left out of the
        // list is gone after this call.
        new SharedPref(context, 2).putString("single_streams", new Gson().toJson(streams));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.play_single_stream);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        streams = load(this);
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SectionAdapter(this, streams, new SessionHolder(this, 0), 2));
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 2), 600);
    }
}
