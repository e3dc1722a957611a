/*
 * Shows one movie from its intent extras. A background thread then reads the panel's get_vod_info
 * answer and fills in the plot and a short list of genre, release date and duration. The stream
 * URL is built on demand by url(): a non-empty movie_url extra wins, otherwise the URL is composed
 * from the stored server, user name and password with the current extension. The extension starts
 * as mp4 and is replaced by the panel's container_extension when refresh finishes. Play and
 * download therefore use the new value only after that.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import adapters.ListItemAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import dialog.OptionsCallback;
import model.DetailsOption;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;

import model.DownloadItem;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

import ui.dispatch.DispatchRunnable;

/** A movie (extras movie_id, movie_name, movie_rating, movie_cover, movie_url for a playlist's): blurred cover, plot, play and download. */
public class DetailsMovieActivity extends BaseActivity {
    public static int position;
    public SharedPref prefs;
    public final int placeholderRes = R.drawable.placeholder_vertical;
    /**
     * extension is read both by url() and by the download file name, so both follow the value
     * refresh sets.
     */
    public String movieId, name, cover, extension = "mp4";
    public BackdropTarget backdrop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new SharedPref(this, 2);
        movieId = getIntent().getStringExtra("movie_id");
        name = getIntent().getStringExtra("movie_name");
        cover = getIntent().getStringExtra("movie_cover");
        ((TextView) findViewById(R.id.tv_page_title)).setText(name);
        ((TextView) findViewById(R.id.tv_rating)).setText(getIntent().getStringExtra("movie_rating"));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        // The BackdropTarget is kept in a field so the image load stays referenced for as long as
        // this screen lives.
        backdrop = new BackdropTarget(this, findViewById(R.id.iv_backdrop), 0, cover);
        // url() is evaluated when the button is tapped, not here, so a tap made after refresh uses
        // the panel's extension.
        findViewById(R.id.btn_play).setOnClickListener(v -> startActivity(new Intent(this, ExoPlayerActivity.class)
                .putExtra("player_type", "single").putExtra("video_name", name).putExtra("video_url", url()).putExtra("movie_id", movieId)));
        View download = findViewById(R.id.btn_download);
        // The button shows only when downloads are enabled in the preferences and the ui_download
        // flag is true; a missing flag counts as true.
        download.setVisibility(prefs.isDownloadEnabled() && prefs.sharedPreferences.getBoolean("ui_download", true) ? View.VISIBLE : View.GONE);
        download.setOnClickListener(v -> {
            DownloadItem item = new DownloadItem();
            item.title = name;
            item.streamId = movieId;
            item.imageUrl = cover;
            item.type = "download_movie";
            // The file name is the movie name plus the extension; for example, a movie named Film
            // with extension mkv is saved as Film.mkv in the downloads folder.
            DownloadService.add(this, item, url(), DownloadService.folder(this).getPath(), name + "." + extension);
        });
        findViewById(R.id.shimmer_view_details).setVisibility(prefs.isShimmeringDetails() ? View.VISIBLE : View.GONE);
        // Posting to the main looper runs the DispatchRunnable only after onCreate has returned.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 5));
    }

    public String url() {
        String direct = getIntent().getStringExtra("movie_url");
        if (direct != null && !direct.isEmpty()) return direct;
        // For example, a server value S/, user u, password p, id 12 and extension mp4 give
        // S/movie/u/p/12.mp4; no slash is added after the server value, so it must already end
        // with one.
        return prefs.getServerUrl() + "movie/" + prefs.getUserName() + "/" + prefs.getPassword() + "/" + movieId + "." + extension;
    }

    /** Loads the movie's plot and file type from the panel. */
    public void refresh() {
        // The panel call runs off the main thread, and a new single-thread executor is created for
        // each call.
        Executors.newSingleThreadExecutor().execute(() -> {
            JsonObject answer = SyncHelper.parseObject(ApiHelper.playerApi(this, "get_vod_info", "vod_id", movieId));
            // Missing info or movie_data entries become empty objects, so the lookups below find
            // nothing instead of failing.
            JsonObject info = answer.has("info") ? answer.getAsJsonObject("info") : new JsonObject();
            JsonObject data = answer.has("movie_data") ? answer.getAsJsonObject("movie_data") : new JsonObject();
            runOnUiThread(() -> {
                // The shimmer is hidden before the isFinishing check, so it never stays on screen.
                findViewById(R.id.shimmer_view_details).setVisibility(View.GONE);
                if (isFinishing()) return;
                String ext = SyncHelper.text(data, "container_extension");
                // An empty container_extension keeps the previous value, which is mp4 at first.
                if (!ext.isEmpty()) extension = ext;
                ((TextView) findViewById(R.id.tv_plot)).setText(SyncHelper.text(info, "plot"));
                // The options list: the movie's genre, release date and duration; a tap shows the whole entry (ClickHandler kind 20).
                ArrayList<DetailsOption> options = new ArrayList<>();
                for (String key : new String[]{"genre", "releasedate", "duration"}) {
                    DetailsOption option = new DetailsOption();
                    option.title = SyncHelper.text(info, key);
                    // Keys with empty values are skipped, so the list holds between zero and three
                    // rows.
                    if (!option.title.isEmpty()) options.add(option);
                }
                RecyclerView list = findViewById(R.id.rv);
                list.setLayoutManager(new LinearLayoutManager(this));
                list.setAdapter(new ListItemAdapter(options, new OptionsCallback(this, options), 1));
            });
        });
    }
}
