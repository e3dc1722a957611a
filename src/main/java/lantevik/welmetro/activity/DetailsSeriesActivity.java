/*
 * Shows a series from its intent extras, hides the play and download buttons and shows a report
 * button. It then asks the panel for get_series_info on a background thread. The answer's episodes
 * object is keyed by season: each key becomes a season row, the first row is selected, and
 * loadEpisodes fills the episode list for seasonId. Later season taps go to SeasonListener. When
 * downloads are on, a DispatchRunnable is posted on the main handler one second after start, and
 * onDestroy removes everything still queued on that handler.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import adapters.SelectableAdapter;

import app.ui.list.EpisodesAdapter;
import app.welmetro.click.ClickHandler;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;

import listeners.SeasonListener;

import model.EpisodeItem;
import model.GroupItem;
import model.SeriesItem;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

import ui.dispatch.DispatchRunnable;

/**
 * A series (extras series_id, series_name, series_rating, series_cover): blurred cover, seasons
 * (ClickHandler kind 25) and the season's episodes, with download progress while downloads are on.
 */
public class DetailsSeriesActivity extends BaseActivity {
    public static int position;
    public SharedPref prefs;
    public final int placeholderRes = R.drawable.placeholder_vertical;
    /**
     * seasonId is empty until the first season loads; loadEpisodes shows no rows for a key that
     * episodes lacks.
     */
    public String seriesId, seasonId = "";
    public final List<GroupItem> seasonList = new ArrayList<>();
    /**
     * Starts as an empty object, so loadEpisodes can run before the panel answers without failing.
     */
    public JsonObject episodes = new JsonObject();
    public EpisodesAdapter episodesAdapter;
    public boolean showDownloads;
    /**
     * Main-thread handler used by the progress runnable; onDestroy clears it, so nothing queued
     * runs after the screen is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressRunnable = new DispatchRunnable(this, 6);
    public RecyclerView episodeView;
    public BackdropTarget backdrop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new SharedPref(this, 2);
        seriesId = getIntent().getStringExtra("series_id");
        SeriesItem series = new SeriesItem();
        series.name = getIntent().getStringExtra("series_name");
        ((TextView) findViewById(R.id.tv_page_title)).setText(series.name);
        ((TextView) findViewById(R.id.tv_rating)).setText(getIntent().getStringExtra("series_rating"));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        findViewById(R.id.btn_play).setVisibility(View.GONE);
        findViewById(R.id.btn_download).setVisibility(View.GONE);
        findViewById(R.id.btn_report).setVisibility(View.VISIBLE);
        // The report click receives a SeriesItem that holds only the name taken from the extras.
        findViewById(R.id.btn_report).setOnClickListener(new ClickHandler(1, this, series));
        backdrop = new BackdropTarget(this, findViewById(R.id.iv_backdrop), 1, getIntent().getStringExtra("series_cover"));
        RecyclerView seasonView = findViewById(R.id.rv_cat);
        seasonView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeView = findViewById(R.id.rv);
        episodeView.setLayoutManager(new LinearLayoutManager(this));
        // Same rule as on the movie screen: downloads must be enabled, and ui_download must not be
        // set to false.
        showDownloads = prefs.isDownloadEnabled() && prefs.sharedPreferences.getBoolean("ui_download", true);
        findViewById(R.id.shimmer_view_details).setVisibility(prefs.isShimmeringDetails() ? View.VISIBLE : View.GONE);
        // The first progress tick runs one second after creation, and only when download rows are
        // shown.
        if (showDownloads) handler.postDelayed(progressRunnable, 1000);
        Executors.newSingleThreadExecutor().execute(() -> {
            JsonObject answer = SyncHelper.parseObject(ApiHelper.playerApi(this, "get_series_info", "series_id", seriesId));
            runOnUiThread(() -> {
                findViewById(R.id.shimmer_view_details).setVisibility(View.GONE);
                // An answer whose episodes is missing or is not an object leaves the season and
                // episode lists empty; the shimmer is hidden before this check either way.
                if (isFinishing() || !answer.has("episodes") || !answer.get("episodes").isJsonObject()) return;
                episodes = answer.getAsJsonObject("episodes");
                // Seasons appear in the key order of the answer, because Gson's JsonObject keeps
                // insertion order; keys 1 and 2 give two rows, each named through the season
                // string with its key.
                for (Map.Entry<String, JsonElement> season : episodes.entrySet()) {
                    GroupItem item = new GroupItem();
                    item.id = season.getKey();
                    item.name = getString(R.string.season, season.getKey());
                    seasonList.add(item);
                }
                // With no seasons, no adapter is set and seasonId stays empty.
                if (seasonList.isEmpty()) return;
                SelectableAdapter seasonAdapter = new SelectableAdapter(seasonList, new SeasonListener(this), 25);
                seasonAdapter.selectedPosition = 0;
                seasonView.setAdapter(seasonAdapter);
                seasonId = seasonList.get(0).id;
                loadEpisodes();
            });
        });
    }

    /** Shows the episodes of seasonId. */
    public void loadEpisodes() {
        // A seasonId that episodes lacks gives an empty array and so an empty episode list.
        JsonArray list = episodes.has(seasonId) ? episodes.getAsJsonArray(seasonId) : new JsonArray();
        for (JsonElement e : list) {
            JsonObject episode = e.getAsJsonObject();
            // container_extension is copied to extension, and the info object's movie_image and
            // duration are copied to top-level keys that toItems reads. These writes change the
            // cached episodes object, so a second call for the same season writes the same values
            // again.
            episode.add("extension", episode.get("container_extension"));
            // A missing or non-object info entry gives an empty image_url and duration.
            JsonObject info = episode.has("info") && episode.get("info").isJsonObject() ? episode.getAsJsonObject("info") : new JsonObject();
            episode.addProperty("image_url", SyncHelper.text(info, "movie_image"));
            episode.addProperty("duration", SyncHelper.text(info, "duration"));
        }
        ArrayList<EpisodeItem> items = SyncHelper.toItems(list, EpisodeItem.class);
        // A new adapter is built on every call and replaces the previous one.
        episodesAdapter = new EpisodesAdapter(this, items, seriesId, showDownloads, null);
        episodeView.setAdapter(episodesAdapter);
    }

    /** Back from the player: the rows show the positions it stored. */
    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until the first season's episodes have been shown.
        if (episodesAdapter != null) episodesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
