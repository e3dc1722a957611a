/*
 * Shows live TV channels in a landscape grid beside a category list, loading streams one page at a
 * time from a local synced source when pageType is "playlist" and online otherwise. Startup posts
 * initLoadData; its ApiHelper callback fills categories (online, after three fixed entries with
 * ids "01", "02" and "03"), builds the category adapter and selects the first loaded category.
 * selectCategory cancels any running loader, clears items, resets page and totalCount, then calls
 * loadData, whose loader reports to onLiveStreamFetched. That method either builds the channel
 * grid with a load-more footer or appends to it, and updateAdapterState decides from filterType,
 * endReached, items and totalCount whether the footer shows. Tapping a channel goes through
 * startPlayback, which may require the lock dialog before the player opens.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import androidx.recyclerview.widget.ConcatAdapter;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;

import header.HeaderUtils;

import net.tivoraplayer.app.R;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;
import lantevik.welmetro.utils.helper.ThemeHelper;

import app.listeners.GridSpanLookup;
import app.listeners.ScrollRunnable;
import app.listeners.ViewPaddingListener;

import app.ui.list.CategoryAdapter;
import app.ui.list.ChannelAdapter;
import app.ui.list.FooterAdapter;

import app.dialogs.AppDialogs;

import loaders.PlaylistLoader;
import loaders.OnlineLoader;

import model.CategoryItem;
import model.LiveStreamItem;

import app.media2.MediaUtils;

import prefs.SharedPref;

public class LiveTvActivity extends BaseActivity {

    /**
     * Index of the selected category, used until the loaded category list picks another.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Either "online" or "playlist", taken from the intent; it switches the loader, the category
     * key used, and the search page name.
     */
    public String pageType = "online";
    /**
     * Holds the selected category's id when online and its name in playlist mode (see
     * selectCategory); passed to the loaders and to updateTotalCount.
     */
    public String categoryId = "0";

    public ArrayList<CategoryItem> categories;
    public ArrayList<LiveStreamItem> items;

    public CategoryAdapter categorySelector;
    public FooterAdapter loadMoreAdapter;
    public ChannelAdapter channelAdapter;
    public ConcatAdapter concatAdapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public RecyclerView rvCategories;
    public ProgressBar catProgressBar;
    public FrameLayout emptyContainer;
    public ApiHelper streamHelper;
    public ProgressDialog progressDialog;

    /**
     * Set true by selectCategory while switching categories, and by onLiveStreamFetched when a
     * page comes back empty; while true, fetched pages are ignored and the footer is hidden.
     */
    public Boolean endReached = false;
    /**
     * Stays false until the first non-empty page builds channelAdapter and concatAdapter.
     */
    public Boolean adapterReady = false;
    public Boolean hasMore = false;
    /**
     * Page number the next loadData requests; reset to 1 on a category or filter change and
     * advanced once per non-empty page.
     */
    public int page = 1;

    /**
     * Set from the filter sheet, and by selectCategory to 1, 2 or 3 for ids "01", "02", "03" and
     * to 0 otherwise; any non-zero value hides the footer and leaves totalCount at 0.
     */
    public int filterType = 0;
    public int selectedCategory = DEFAULT_POSITION;
    /**
     * Number of locally stored streams in the current category, compared with items.size() to
     * decide whether more pages remain.
     */
    public int totalCount = 0;
    /**
     * When true, the next non-empty page scrolls to its first new row and clears the flag.
     */
    public boolean scrollPending = false;
    /**
     * Position in items of the tapped channel, kept across the lock dialog so openVideoPlayer can
     * read it.
     */
    public int clickedPosition;

    public PlaylistLoader playlistLoader;
    public OnlineLoader onlineLoader;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        androidx.activity.EdgeToEdge.enable(this);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new ViewPaddingListener(20));

        Intent intent = getIntent();
        pageType = "online";
        // Missing extras keep the defaults "online" and "0".
        if (intent != null) {
            String pageTypeView = intent.getStringExtra("pageType");
            pageType = (pageTypeView != null) ? pageTypeView : pageType;

            String getCategoryId = intent.getStringExtra("cat_id");
            categoryId = (getCategoryId != null) ? getCategoryId : categoryId;
        }

        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);

        TextView pageTitle = findViewById(R.id.tv_page_title);
        pageTitle.setText(getString(R.string.live_tv_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> onBackPressed());
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        catProgressBar = findViewById(R.id.pb_cat);
        emptyContainer= findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        rvCategories = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        // An empty result only shows the empty state. Otherwise, for example online with 10 loaded
        // categories, the fixed entries take positions 0 to 2, first is 3 and the first real
        // category is selected; in playlist mode first is 0.
        streamHelper = new ApiHelper(this, (status, loadedItems) -> {
            if (loadedItems.isEmpty()) {
                refreshEmptyState();
                return;
            }
            // Online, the favourite / recently watched / recently added lists come first.
            if (!pageType.equals("playlist")) {
                categories.add(new CategoryItem("01", getString(R.string.favourite)));
                categories.add(new CategoryItem("02", getString(R.string.recently)));
                categories.add(new CategoryItem("03", getString(R.string.recently_add)));
            }
            int first = categories.size();
            categories.addAll(loadedItems);
            categorySelector = new CategoryAdapter(this, categories, this::selectCategory);
            rvCategories.setAdapter(categorySelector);
            selectCategory(first);
        });
        items = new ArrayList<>();
        categories = new ArrayList<>();
        loadMoreAdapter = new FooterAdapter(this, v -> loadData());

        // The span count of 1 given here is replaced at once: 6 columns on a TV box, 5 elsewhere.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        int columns = (DeviceUtils.isTvBox(this)) ? 6 : 5;
        gridLayoutManager.setSpanCount(columns);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(OptimizedItemAnimator.create());
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvCategories.setLayoutManager(layoutManager);
        rvCategories.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(v -> showFilterDialog());
        findViewById(R.id.iv_search).setOnClickListener(v -> {
            Intent searchIntent = new Intent(LiveTvActivity.this, SearchActivity.class);
            searchIntent.putExtra("page", pageType.equals("playlist") ? "LivePlaylist" : "Live");
            resultLauncher.launch(searchIntent);
        });
        // Playlist mode hides the category toggle and shows the category list; online the toggle
        // opens it.
        if (pageType.equals("playlist")){
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
            rvCategories.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(v -> toggleCategoriesVisibility());
        }

        // A zero-delay post runs the category load after onCreate and the current main-thread
        // message have finished.
        new Handler(Looper.getMainLooper()).postDelayed(this::initLoadData, 0);
    }

    private void initLoadData() {
        if (pageType.equals("playlist")) {
            streamHelper.getSyncLiveCategories();
        } else {
            streamHelper.getLiveCategories();
        }
    }

    @Override
    public final void onDestroy() {
        // Any running page loader is cancelled along with the dialog before the activity is torn
        // down.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
        if (playlistLoader != null) playlistLoader.cancel();
        if (onlineLoader != null) onlineLoader.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly instead of going through onBackPressed, and Home
        // opens the home screen through ThemeHelper; both are consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME){
                ThemeHelper.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Search results are ignored; registering in a field initializer satisfies the rule that
     * registerForActivityResult be called before the activity is started.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> { });

    // Receives each loaded page of streams; the first page builds the adapters, later pages are appended
    public static void onLiveStreamFetched(LiveTvActivity activity, String status, ArrayList<LiveStreamItem> newItems) {
        // While endReached is true, results are dropped; this covers a late page from a loader
        // whose category selectCategory has just replaced.
        if (Boolean.TRUE.equals(activity.endReached)) {
            return;
        }
        // Any status other than "1" counts as failure: the current items stay and only the
        // progress and empty views are refreshed.
        if (!status.equals("1")) {
            activity.refreshEmptyState();
            return;
        }

        if (newItems.isEmpty()) {
            activity.endReached = true;
            activity.refreshEmptyState();
            return;
        }

        // page advances only for non-empty pages, so after a failure the next loadData asks for
        // the same page again.
        activity.page++;

        int insertCount = newItems.size();

        activity.items.addAll(newItems);

        // channelAdapter receives the items list itself, so later pages need only addAll plus
        // notifyItemRangeInserted.
        if (Boolean.FALSE.equals(activity.adapterReady)) {
            activity.channelAdapter = new ChannelAdapter(activity, activity.items, activity::startPlayback);
            // With view-type isolation off, both adapters report their own view-type values
            // unchanged, so the footer's type must differ from the channel rows' types.
            activity.concatAdapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), activity.channelAdapter, activity.loadMoreAdapter);
            activity.recyclerView.setAdapter(activity.concatAdapter);

            GridLayoutManager layoutManager = (GridLayoutManager) activity.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setSpanSizeLookup(new GridSpanLookup(activity, layoutManager, 0));
            }
            activity.recyclerView.requestFocus();
            activity.refreshEmptyState();
            activity.adapterReady = true;
        } else if (activity.channelAdapter != null && insertCount > 0) {
            // Example: 40 items after adding 20 gives safeStart 20, so rows 20 to 39 are reported
            // as inserted.
            int safeStart = Math.max(0, activity.items.size() - insertCount);
            activity.channelAdapter.notifyItemRangeInserted(safeStart, insertCount);
            activity.refreshEmptyState();
        }

        if (activity.scrollPending) {
            activity.scrollPending = false;
            int safeStart = Math.max(0, activity.items.size() - insertCount);
            if (activity.recyclerView != null) {
                // Posted so the scroll to the page's first new row runs after the insertion has
                // been laid out.
                activity.recyclerView.post(new ScrollRunnable(activity, safeStart, 0));
            }
        }
    }

    /**
     * Each call builds a new loader for the current page, categoryId and, online, filterType, and
     * routes its result to onLiveStreamFetched.
     */
    public final void loadData(){
        if (pageType.equals("playlist")){
            playlistLoader = new PlaylistLoader(this, page, categoryId,
                    (status, loadedItems) -> onLiveStreamFetched(this, status, loadedItems));
            playlistLoader.execute();
        } else {
            onlineLoader = new OnlineLoader(this, page, categoryId, filterType,
                    (status, loadedItems) -> onLiveStreamFetched(this, status, loadedItems));
            onlineLoader.execute();
        }
    }

    private void showFilterDialog() {
        FilterBottomSheet bottomSheet = new FilterBottomSheet();
        bottomSheet.setFilterType(filterType);
        bottomSheet.setFilterCallback(newType -> {
            // A page still loading for the old filter is dropped.
            if (playlistLoader != null) playlistLoader.cancel();
            if (onlineLoader != null) onlineLoader.cancel();
            // A filter change restarts paging at page 1 with an empty list; totalCount is not
            // recomputed here.
            filterType = newType;
            page = 1;
            endReached = false;
            hasMore = true;
            if (!items.isEmpty()) {
                items.clear();
            }
            if (channelAdapter != null){
                channelAdapter.notifyDataSetChanged();
            }
            showLoading();
            loadData();
        });
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    // Adult categories ask for confirmation before playback starts
    public final void startPlayback(int position) {
        clickedPosition = position;
        // The adult check uses the selected category's name, not the stream's, and the lock dialog
        // is given the category position.
        if (MediaUtils.isAdultContent(categories.get(selectedCategory).name)){
            AppDialogs.showLockDialog(this, selectedCategory, this::onLockResult);
            return;
        }
        // Zero-delay post so the player opens after the current click handling returns.
        new Handler(Looper.getMainLooper()).postDelayed(() -> openVideoPlayer(false), 0);
    }

    private void onLockResult(int resultCode, @Nullable Object requestedObject) {
        // Playback continues on result code 1 or any non-null object, and the player is told the
        // content was unlocked.
        if (resultCode == 1 || requestedObject != null){
            openVideoPlayer(true);
        }
    }

    private void openVideoPlayer(boolean isRequested) {
        // With buffering enabled the whole items list and the tapped position go to the list
        // player; otherwise only the tapped stream, wrapped in LiveStreamAddress, is played with
        // its name.
        if (SharedPref.isBuffer(this)){
            Intent player = new Intent();
            player.putParcelableArrayListExtra(MediaUtils.DETAILS, items);
            player.putExtra(MediaUtils.POSITION, clickedPosition);
            player.putExtra(MediaUtils.REQUESTED, isRequested);
            PlaybackHelper.startVideoPlayerList(this, player);
        } else {
            PlaybackHelper.startVideoPlaying(this, new LiveStreamAddress(items.get(clickedPosition)), items.get(clickedPosition).name, isRequested);
        }
    }

    private void toggleCategoriesVisibility() {
        if (rvCategories.getVisibility() == View.VISIBLE) {
            rvCategories.setVisibility(View.GONE);
        } else {
            rvCategories.setVisibility(View.VISIBLE);

            // The toggle can be used before categories have loaded, in which case the adapter
            // binds the current list, which may still be empty.
            if (categorySelector == null) {
                categorySelector = new CategoryAdapter(
                        LiveTvActivity.this,
                        categories,
                        this::selectCategory
                );
                rvCategories.setAdapter(categorySelector);
            }

            categorySelector.setSelectedPosition(selectedCategory);
        }
    }

    public final void selectCategory(int position) {
        // Out-of-range positions are ignored, including every call while categories is empty.
        if (position < 0 || position >= categories.size()) return;

        selectedCategory = position;
        // Playlist categories are keyed by name, matching item.categoryName in updateTotalCount;
        // online ones by id.
        categoryId = pageType.equals("playlist") ? categories.get(position).name : categories.get(position).id;
        categorySelector.setSelectedPosition(position);

        if (playlistLoader != null) playlistLoader.cancel();
        if (onlineLoader != null) onlineLoader.cancel();

        // Blocks results from the cancelled loader until the posted block resets it, and makes
        // updateAdapterState hide the footer meanwhile.
        endReached = true;

        updateAdapterState(false);

        if (!items.isEmpty()){
            items.clear();
        }
        if (channelAdapter != null){
            channelAdapter.notifyDataSetChanged();
        }

        showLoading();
        if (!pageType.equals("playlist")){
            int type = 0;
            if (categories != null) {
                // The fixed entries map to filter types 1 to 3; choosing any real category sets
                // filterType back to 0, replacing a type chosen in the filter sheet.
                type = switch (categories.get(position).id) {
                    case "01" -> 1;
                    case "02" -> 2;
                    case "03" -> 3;
                    default -> 0;
                };
            }
            filterType = type;
        }
        // Posted so that a loader result already queued on the main thread is handled first, while
        // endReached is still true, and dropped; only then does paging restart.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            page = 1;
            endReached = false;
            updateTotalCount();
            loadData();
        }, 0);
    }

    /**
     * Hides the spinner and shows either the grid or one freshly inflated row_empty view;
     * removeAllViews keeps repeated calls from stacking copies. The footer is then updated as not
     * loading.
     */
    public final void refreshEmptyState() {
        progressBar.setVisibility(View.GONE);
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
        updateAdapterState(false);
    }

    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * Example: with filterType 0, endReached false, totalCount 120 and 100 items the footer shows;
     * at 120 items, or with no items, it hides.
     */
    public final void updateAdapterState(boolean loading) {
        boolean showLoadMore = filterType == 0 &&
                Boolean.FALSE.equals(endReached) &&
                !items.isEmpty() &&
                totalCount > items.size();

        if (loadMoreAdapter != null) {
            loadMoreAdapter.setState(
                    showLoadMore,
                    loading,
                    items.size(),
                    totalCount
            );
        }
    }

    /**
     * Counts from the local store through SyncHelper: in playlist mode all streams when categoryId
     * is null or empty, otherwise those whose categoryName equals it; online, the streams stored
     * under categoryId. A non-zero filterType leaves the count at 0.
     */
    public final void updateTotalCount() {
        totalCount = 0;
        if (filterType != 0) {
            return;
        }

        SyncHelper dbHelper = new SyncHelper(LiveTvActivity.this, 0);
        if (pageType.equals("playlist")) {
            if (categoryId == null || categoryId.isEmpty()) {
                totalCount = dbHelper.getAllStreams().size();
            } else {
                int count = 0;
                for (LiveStreamItem item : dbHelper.getAllStreams()) {
                    if (categoryId.equals(item.categoryName)) {
                        count++;
                    }
                }
                totalCount = count;
            }
        } else {
            totalCount = dbHelper.getStreamsByCategory(categoryId).size();
        }
    }
}
