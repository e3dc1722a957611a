/*
 * Runs a search screen, locked to landscape, where the user types a query and sees matching
 * channels, movies or series in a grid, or an empty-state placeholder. onCreate looks up the
 * shared views and reads the "page" intent extra into pageType. The search button and the
 * keyboard's search or go action both call performSearch. performSearch starts the background task
 * that matches pageType, and its callback toggles the empty state, installs a fresh adapter and
 * hides the progress bar. Item clicks go to openResult, which either plays a channel or opens a
 * details screen, depending on the item's type and on pageType.
 */
package lantevik.welmetro.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import lantevik.welmetro.utils.helper.ThemeHelper;

import androidx.activity.EdgeToEdge;

import net.tivoraplayer.app.R;

import app.callbacks.ItemClickCallback;
import app.ui.list.ChannelAdapter;
import app.ui.list.MovieAdapter2;

import java.util.List;

import model.LiveStreamItem;
import model.StreamItem;

import task.SearchSeriesTask;
import task.SearchStreamsTask;

import header.HeaderUtils;

public class SearchActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Taken from the "page" extra; selects both the search task in performSearch and the details
     * screen in openResult, so it must be set before any search runs.
     */
    public String pageType;
    public EditText searchEditText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Holds at most one inflated empty-state row at a time; showEmptyState clears it before adding
     * a new one.
     */
    public FrameLayout emptyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Pad the background view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });

        HeaderUtils.setupNavigationBar(SearchActivity.this);

        HeaderUtils.setupStatusBar(SearchActivity.this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        // TV boxes have no on-screen back button; the remote's back key is handled in onKeyDown
        // instead.
        if (DeviceUtils.isTvBox(SearchActivity.this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        pageType = intent.getStringExtra("page");
        progressBar = findViewById(R.id.pb);
        emptyLayout = findViewById(R.id.fl_empty);

        findViewById(R.id.iv_search).setOnClickListener(v -> performSearch());

        recyclerView = findViewById(R.id.rv);
        // The span count of 1 given here is replaced at once: the grid has 6 columns on a TV box
        // and 5 on other devices.
        GridLayoutManager manager = new GridLayoutManager(SearchActivity.this, 1);
        manager.setSpanCount(DeviceUtils.isTvBox(SearchActivity.this) ? 6 : 5);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        searchEditText = findViewById(R.id.edt_search);
        // Both the keyboard's search and go actions trigger a search. Returning true consumes the
        // action, and any other action is left to the default handling.
        searchEditText.setOnEditorActionListener((v, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                performSearch();
                return true;
            }
            return false;
        });

        // On a TV box the query field takes focus so that typing can start with the remote right
        // away.
        if (DeviceUtils.isTvBox(SearchActivity.this)) {
            searchEditText.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key presses (ACTION_DOWN) are intercepted: back closes the screen and home goes
        // through ThemeHelper.openHome. Every other key falls through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void performSearch() {
        // A pageType that matches none of the cases starts no task and changes nothing on screen.
        switch (pageType) {
            case "Live":
                // The boolean argument is true only for the playlist page types ("LivePlaylist",
                // "MoviePlaylist") and false for the plain ones.
                new SearchStreamsTask(
                        SearchActivity.this,
                        false,
                        searchEditText.getText().toString(),
                        stream -> {
                            // A result whose stream ID equals Constants.EMPTY_ID counts as no
                            // matches. The adapter is still replaced, so the previous results are
                            // dropped either way.
                            boolean flag = stream.getStreamID().equals(Constants.EMPTY_ID);
                            showEmptyState(flag);
                            // The click lambda captures this callback's result, so a clicked
                            // position always indexes the same list the adapter shows.
                            recyclerView.setAdapter(new ChannelAdapter(SearchActivity.this, stream.getResults(), position -> openResult(stream.getResults(), position)));
                            progressBar.setVisibility(View.GONE);
                        }
                ).execute();
                break;
            case "LivePlaylist":
                new SearchStreamsTask(
                        SearchActivity.this,
                        true,
                        searchEditText.getText().toString(),
                        stream -> {
                            boolean flag = stream.getStreamID().equals(Constants.EMPTY_ID);
                            showEmptyState(flag);
                            recyclerView.setAdapter(new ChannelAdapter(SearchActivity.this, stream.getResults(), position -> openResult(stream.getResults(), position)));
                            progressBar.setVisibility(View.GONE);
                        }
                ).execute();
                break;
            case "Movie":
                new SearchStreamsTask(
                        SearchActivity.this,
                        false,
                        searchEditText.getText().toString(),
                        movie -> {
                            boolean flag = movie.getStreamID().equals(Constants.EMPTY_ID);
                            showEmptyState(flag);
                            // The cast tells the compiler which functional interface the lambda
                            // implements for this constructor.
                            MovieAdapter2 vodAdapter = new MovieAdapter2(SearchActivity.this, movie.getResults(), (ItemClickCallback) position -> openResult(movie.getResults(), position));
                            recyclerView.setAdapter(vodAdapter);
                            progressBar.setVisibility(View.GONE);
                        }
                ).execute();
                break;
            case "MoviePlaylist":
                new SearchStreamsTask(
                        SearchActivity.this,
                        true,
                        searchEditText.getText().toString(),
                        movie -> {
                            boolean flag = movie.getStreamID().equals(Constants.EMPTY_ID);
                            showEmptyState(flag);
                            MovieAdapter2 vodAdapter = new MovieAdapter2(SearchActivity.this, movie.getResults(), (ItemClickCallback) position -> openResult(movie.getResults(), position));
                            recyclerView.setAdapter(vodAdapter);
                            progressBar.setVisibility(View.GONE);
                        }
                ).execute();
                break;
            case "Series":
                // Series searches use a separate task, which takes no playlist flag.
                new SearchSeriesTask(
                        SearchActivity.this,
                        searchEditText.getText().toString(),
                        s -> {
                            boolean flag = s.getStreamID().equals(Constants.EMPTY_ID);
                            showEmptyState(flag);
                            MovieAdapter2 seriesAdapter = new MovieAdapter2(SearchActivity.this, s.getResults(), (ItemClickCallback) position -> openResult(s.getResults(), position));
                            recyclerView.setAdapter(seriesAdapter);
                            progressBar.setVisibility(View.GONE);
                        }
                ).execute();
                break;
        }
    }

    /** Plays a found channel, or opens a found movie or series. */
    public void openResult(List results, int position) {
        // The list is raw, so each element is inspected at run time. Channels are played directly,
        // and anything else is treated as a StreamItem.
        Object found = results.get(position);
        if (found instanceof LiveStreamItem) {
            LiveStreamItem channel = (LiveStreamItem) found;
            PlaybackHelper.startVideoPlaying(this, new LiveStreamAddress(channel), channel.name, false);
            return;
        }
        StreamItem item = (StreamItem) found;
        // For example, a "Series" page sends series_id, series_name, series_rating and
        // series_cover to DetailsSeriesActivity. Every other page sends the movie_ keys to
        // DetailsMovieActivity.
        String prefix = pageType.equals("Series") ? "series_" : "movie_";
        Intent intent = new Intent(this, pageType.equals("Series") ? DetailsSeriesActivity.class : DetailsMovieActivity.class);
        intent.putExtra(prefix + "id", item.id);
        intent.putExtra(prefix + "name", item.name);
        intent.putExtra(prefix + "rating", item.rating);
        intent.putExtra(prefix + "cover", item.imageUrl);
        // a playlist's movie carries its own address
        intent.putExtra("movie_url", item.url);
        startActivity(intent);
    }

    /**
     * Only an explicit FALSE shows the results list, so both true and null show the empty
     * placeholder.
     */
    public void showEmptyState(Boolean flag) {
        if (Boolean.FALSE.equals(flag)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Clearing the container first keeps repeated empty searches from stacking rows on top
            // of each other.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent and then added to emptyLayout, with its
            // secondary message hidden.
            @SuppressLint("InflateParams") View row = inflater.inflate(R.layout.row_empty, null);
            row.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyLayout.addView(row);
        }
    }

}
