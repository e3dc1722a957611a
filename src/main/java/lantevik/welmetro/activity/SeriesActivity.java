/*
 * Loads series categories on a background thread, then the series of one category, and feeds them
 * to the grid PAGE_SIZE at a time. onCreate fetches the categories and opens the one whose id
 * matches cat_id, or the first. loadCategory fetches that category's series into categorySeries
 * and calls loadMore, which slices out the next page and passes it to pageCallback. The paging
 * state (page, loading, loadDone, items) is shared with the callback and with SeriesListener.
 * SeriesListener handles footer taps and retries. Each background result is dropped if the
 * activity is finishing or a different category has been chosen since.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.listeners.SeriesListener;
import app.ui.list.CategoryAdapter;
import app.ui.list.FooterAdapter;
import app.ui.list.MovieAdapter2;
import app.util.Callbacks;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;

import model.CategoryItem;
import model.ChannelItem;

import net.tivoraplayer.app.R;

import androidx.recyclerview.widget.ConcatAdapter;

/**
 * Series by category (extra cat_id): the panel's series of the chosen category, PAGE_SIZE at a
 * time through Callbacks kind 17; a card opens DetailsSeriesActivity (SeriesListener).
 */
public class SeriesActivity extends BaseActivity {
    public static final int PAGE_SIZE = 30;
    public View progressView, emptyView;
    /**
     * These are boxed Booleans; loadMore tests loading with Boolean.TRUE.equals, so a null would
     * count as not loading.
     */
    public Boolean loadDone = false, adapterCreated = false, loading = false;
    public int page = 1, selectedCategory = -1;
    public final ArrayList<ChannelItem> items = new ArrayList<>();
    /**
     * Another name for items, not a copy: both fields refer to the same list.
     */
    public final ArrayList<ChannelItem> seriesItems = items;
    /**
     * The full result for the selected category; items holds only the pages shown so far.
     */
    public List<ChannelItem> categorySeries = new ArrayList<>();
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public MovieAdapter2 movieAdapter;
    public ConcatAdapter sectionAdapter;
    public RecyclerView.Adapter footer;
    public RecyclerView recyclerView, seriesRecycler;
    public boolean pendingScroll;
    public SeriesListener itemSelectionListener;
    public Callbacks pageCallback;
    public CategoryAdapter categoryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_two_lists;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.series_home);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        View search = findViewById(R.id.iv_search);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class).putExtra("page", "Series")));
        progressView = findViewById(R.id.pb);
        emptyView = findViewById(R.id.fl_empty);
        recyclerView = seriesRecycler = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        itemSelectionListener = new SeriesListener(this, 0);
        pageCallback = new Callbacks(this, 17);
        // Tapping the footer asks the listener for the next page.
        footer = new FooterAdapter(this, v -> itemSelectionListener.onLoadMore());
        RecyclerView categoryView = findViewById(R.id.rv_cat);
        categoryView.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(this, categories, itemSelectionListener);
        categoryView.setAdapter(categoryAdapter);
        String wanted = getIntent().getStringExtra("cat_id");
        progressView.setVisibility(View.VISIBLE);
        // The category request runs off the main thread, and views are only touched inside
        // runOnUiThread.
        Executors.newSingleThreadExecutor().execute(() -> {
            ArrayList<CategoryItem> loaded = ApiHelper.categories(this, "series", false);
            runOnUiThread(() -> {
                // Skips the update if the user left while the request was running.
                if (isFinishing()) return;
                progressView.setVisibility(View.GONE);
                categories.addAll(loaded);
                categoryAdapter.notifyDataSetChanged();
                int first = 0;
                // Without a match, first stays 0. If ids repeat, the last match wins because the
                // loop never breaks. A missing cat_id extra matches nothing.
                for (int i = 0; i < categories.size(); i++) if (categories.get(i).id.equals(wanted)) first = i;
                // With no categories, showResults shows the empty view. selectedCategory is still
                // -1, so no retry listener is attached.
                if (categories.isEmpty()) showResults();
                else loadCategory(first);
            });
        });
    }

    /** Loads a category's series from the panel and shows its first page. */
    public void loadCategory(int position) {
        selectedCategory = position;
        categoryAdapter.setSelectedPosition(position);
        // Clearing items and resetting page and loadDone makes the new category start from page 1;
        // the adapter is refreshed only if it already exists.
        items.clear();
        if (movieAdapter != null) movieAdapter.notifyDataSetChanged();
        page = 1;
        loadDone = false;
        String categoryId = categories.get(position).id;
        Executors.newSingleThreadExecutor().execute(() -> {
            List<ChannelItem> loaded = SyncHelper.toItems(SyncHelper.parseArray(
                    ApiHelper.playerApi(this, "get_series", "category_id", categoryId)), ChannelItem.class);
            runOnUiThread(() -> {
                // Drops a stale result: if another category was chosen while this one loaded,
                // selectedCategory no longer equals position.
                if (isFinishing() || selectedCategory != position) return;
                categorySeries = loaded;
                loadMore();
            });
        });
    }

    /** Hands the next page to the page callback. */
    public void loadMore() {
        // Stops overlapping page loads. loading is cleared only through setLoading, so if a page
        // never completes, no further pages load.
        if (Boolean.TRUE.equals(loading)) return;
        setLoading(true);
        pageCallback.onStart();
        // Example: with page 2 and 45 series, from is 30 and the slice is 30 to 45, which is 15
        // items. Once past the end, from is clamped to the size and the slice is empty.
        int from = Math.min((page - 1) * PAGE_SIZE, categorySeries.size());
        // The slice is copied into a new list because subList is only a view backed by
        // categorySeries.
        pageCallback.onListLoaded(new ArrayList<>(categorySeries.subList(from, Math.min(from + PAGE_SIZE, categorySeries.size()))), "1");
    }

    /** Also shows the footer while the category has series not loaded yet. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        ((FooterAdapter) footer).setState(items.size() < categorySeries.size(), loading, items.size(), categorySeries.size());
    }

    public void showResults() {
        // The empty view and the grid are shown one at a time, depending on whether items is
        // empty.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // row_empty is inflated only into an empty container, so repeated calls do not stack
        // placeholders.
        if (items.isEmpty() && emptyView instanceof android.view.ViewGroup && ((android.view.ViewGroup) emptyView).getChildCount() == 0) {
            getLayoutInflater().inflate(R.layout.row_empty, (android.view.ViewGroup) emptyView);
        }
        // A tap on the empty view loads the category again (SeriesListener.onRetry).
        if (selectedCategory >= 0) emptyView.setOnClickListener(v -> itemSelectionListener.onRetry());
    }
}
