/*
 * Shows live categories in one list and the chosen category's channels in a five-column grid.
 * onCreate calls startLoading, which posts DispatchRunnable kind 10. refreshList then fetches the
 * channels of the category at filterPos in items through OnlineLoader and passes the result to
 * showChannels. A tapped channel is turned into a stream address and handed to PlaybackHelper.
 * Subclasses replace startLoading and refreshList to load from another source.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.list.CategoryAdapter;
import app.ui.list.ChannelAdapter;

import model.CategoryItem;
import model.LiveStreamItem;

import net.tivoraplayer.app.R;

import loaders.OnlineLoader;

import ui.dispatch.DispatchRunnable;

/**
 * Live channels by category with search: categories load through DispatchRunnable kind 10 into
 * Callbacks kind 13 (favourites, recent and recently added first); the chosen one's channels play on a tap.
 */
public class FilterActivity extends BaseActivity {
    public ProgressDialog loadingDialog;
    public final ArrayList<CategoryItem> items = new ArrayList<>();
    public String f_id = "";
    public CategoryAdapter adapter;
    public RecyclerView recyclerView, channelView;
    /**
     * Index into items of the category whose channels are shown.
     */
    public int filterPos;
    public boolean isFilterChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_two_lists;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.live_tv_home);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        findViewById(R.id.edt_search).setVisibility(View.VISIBLE);
        loadingDialog = new ProgressDialog(this);
        recyclerView = findViewById(R.id.rv_cat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        channelView = findViewById(R.id.rv);
        channelView.setLayoutManager(new GridLayoutManager(this, 5));
        startLoading();
    }

    public void startLoading() {
        // Posted so loading starts after onCreate has finished setting up the views.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 10));
    }

    public void showEmpty() {
        ViewGroup empty = findViewById(R.id.fl_empty);
        empty.setVisibility(View.VISIBLE);
        // The empty layout is inflated only once, so repeated calls do not stack copies.
        if (empty.getChildCount() == 0) getLayoutInflater().inflate(R.layout.row_empty, empty);
    }

    /** Loads the channels of the category at filterPos ("01" to "03" are the favourite/recent lists). */
    public void refreshList() {
        // items must hold an entry at filterPos, or get throws.
        CategoryItem category = items.get(filterPos);
        // Maps ids "01", "02" and "03" to loader types 1 to 3, and any other id to 0. Example:
        // "02" gives 2, "17" gives 0.
        int type = switch (category.id) {
            case "01" -> 1;
            case "02" -> 2;
            case "03" -> 3;
            default -> 0;
        };
        new OnlineLoader(this, 1, category.id, type, this::showChannels).execute();
    }

    public void showChannels(String status, ArrayList channels) {
        // Results that arrive after the screen is closing are dropped; status is not checked.
        if (isFinishing()) return;
        // Each load replaces the grid's adapter instead of updating the old one.
        channelView.setAdapter(new ChannelAdapter(this, channels, position -> {
            LiveStreamItem channel = (LiveStreamItem) channels.get(position);
            PlaybackHelper.startVideoPlaying(this, new LiveStreamAddress(channel), channel.name, false);
        }));
    }

    /** Reloads the list once the filter changed. */
    public void applyFilter() {
        if (!isFilterChanged) return;
        // Cleared before reloading, so a second call without a new change does nothing.
        isFilterChanged = false;
        refreshList();
    }
}
