/*
 * Reads the category's stored live channels through SyncHelper into the left list and loads the
 * first channel's programmes at once when there is at least one. Each load reports its start
 * through epgListener.onStart and fetches get_short_epg for the channel's stream id on a
 * background thread. The epg_listings are mapped to EpgItem objects and passed back through
 * onEpgLoaded on the UI thread. showEpg sets a new HomeAdapter on the right list, using the stored
 * 24-hour setting. Subclasses change only setBackButton.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.ui.list.ChannelAdapter;
import app.ui.list.HomeAdapter;
import app.util.Callbacks;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;

import model.EpgItem;
import model.LiveStreamItem;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/** TV guide of a category (extras cat_id, cat_name): its channels, and the chosen channel's programmes (Callbacks kind 11). */
public class EPGTwoActivity extends BaseActivity {
    public View progressView;
    public RecyclerView epgView;
    public List<LiveStreamItem> channels;
    public Callbacks epgListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_two_lists;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("cat_name"));
        // Called during onCreate, so a subclass's override is in place before the screen is used;
        // EPGOneActivity depends on this.
        setBackButton(findViewById(R.id.iv_back_page));
        progressView = findViewById(R.id.pb);
        epgView = findViewById(R.id.rv);
        epgView.setLayoutManager(new LinearLayoutManager(this));
        epgListener = new Callbacks(this, 11);
        channels = new SyncHelper(this, 0).getStreamsByCategory(getIntent().getStringExtra("cat_id"));
        RecyclerView channelView = findViewById(R.id.rv_cat);
        channelView.setLayoutManager(new LinearLayoutManager(this));
        channelView.setAdapter(new ChannelAdapter(this, channels, this::loadEpg));
        // An empty category shows no programmes and sends no request.
        if (!channels.isEmpty()) loadEpg(0);
    }

    /**
     * Hook for subclasses; the default simply closes the screen.
     */
    public void setBackButton(View back) {
        back.setOnClickListener(v -> finish());
    }

    /** Loads a channel's coming programmes from the panel. */
    public void loadEpg(int position) {
        epgListener.onStart();
        // The id is read on the calling thread before the executor starts, so the worker never
        // touches the channel list.
        int streamId = channels.get(position).streamId;
        Executors.newSingleThreadExecutor().execute(() -> {
            // Each finished request is passed to onEpgLoaded in the order it completes, which
            // after quick taps need not be the order of the taps.
            String json = ApiHelper.playerApi(this, "get_short_epg", "stream_id", String.valueOf(streamId));
            // An answer without epg_listings gives an empty list instead of failing.
            JsonArray listings = SyncHelper.parseObject(json).has("epg_listings")
                    ? SyncHelper.parseObject(json).getAsJsonArray("epg_listings") : new JsonArray();
            ArrayList<EpgItem> programmes = SyncHelper.toItems(listings, EpgItem.class);
            runOnUiThread(() -> epgListener.onEpgLoaded(programmes));
        });
    }

    /** Shows the programmes, or none when the list is null; times in the stored format (time_format: 24-hour). */
    public static void showEpg(EPGTwoActivity activity, ArrayList list) {
        // time_format defaults to false, so the guide uses the non-24-hour form until the setting
        // is turned on.
        boolean twentyFour = new SharedPref(activity, 2).sharedPreferences.getBoolean("time_format", false);
        // A null list becomes an empty one, so the adapter always receives a list.
        activity.epgView.setAdapter(new HomeAdapter(twentyFour, list == null ? new ArrayList<EpgItem>() : list));
    }
}
