/*
 * Shows a paged grid of stream items next to a category list, fetching one page per call to
 * loadItems through PlaylistLoader or MovieLoadTask. onCreate reads pageType and cat_id from the
 * intent, builds both lists and posts MovieActionRunnable(2). selectCategory cancels running
 * loaders, clears items, picks the new categoryId and filterType, then posts
 * MovieActionRunnable(0). onPageLoaded takes each page's status and items, builds the adapters on
 * the first page and appends to them after. The flags reachedEnd, isLoadingPage, isRequesting and
 * pendingScroll gate that flow, and computeTotalCount with updateFooter decides whether the paging
 * footer shows.
 */
package lantevik.welmetro.activity;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import lantevik.welmetro.utils.helper.ThemeHelper;

import androidx.activity.EdgeToEdge;

import androidx.recyclerview.widget.ConcatAdapter;

import androidx.activity.result.ActivityResultLauncher;

import app.callbacks.ResultCallback;

import java.util.ArrayList;

import header.HeaderUtils;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;

import net.tivoraplayer.app.R;

import app.listeners.GridSpanLookup;
import app.listeners.MovieActionRunnable;
import app.listeners.MovieCallback;
import app.listeners.MovieClickListener;
import app.listeners.MovieScrollRunnable;
import app.listeners.ViewPaddingListener;

import app.ui.list.CategoryAdapter;
import app.ui.list.FooterAdapter;
import app.ui.list.MovieAdapter2;

import app.dialogs.AppDialogs;

import loaders.PlaylistLoader;
import loaders.MovieLoadTask;

import model.CategoryItem;
import model.StreamItem;

import app.media2.MediaUtils;

/**
 * Paged, category-filtered item grid. pageType "playlist" loads through PlaylistLoader and selects
 * categories by name; any other value uses MovieLoadTask with an ID and filterType.
 */
public class MovieActivity extends BaseActivity {

    public static final int NO_FLAG = 0;

    public ArrayList<CategoryItem> categories;
    public ArrayList<StreamItem> items;
    public CategoryAdapter selectorAdapter;
    public MovieAdapter2 itemAdapter;
    public ProgressDialog progressDialog;
    public ProgressBar loadingBar, categoryLoadingBar;
    public RecyclerView contentList, categoryList;
    public FrameLayout emptyContainer;
    /**
     * categoryId starts at "0" until the cat_id extra or selectCategory replaces it; for playlists
     * it holds a category name rather than an id.
     */
    public String pageType = "online", categoryId = "0";
    /**
     * While reachedEnd is true, as selectCategory leaves it, onPageLoaded drops any page it
     * receives and the footer stays hidden. isLoadingPage false makes onPageLoaded build fresh
     * adapters, true makes it notify an inserted range. onPageLoaded clears isRequesting after
     * each handled page.
     */
    public Boolean reachedEnd = false, isLoadingPage = false,
            isRequesting = false;
    /**
     * pageNumber starts at 1 and rises once per non-empty page. filterType 0 means unfiltered, 1
     * to 4 come from category ids 01 to 04. selectedIndex starts at 1, so openSelectedItem needs
     * at least two categories before any selection.
     */
    public int pageNumber = 1, filterType = 0, selectedIndex = 1;
    public ApiHelper apiHelper;
    public PlaylistLoader playlistLoader;
    public MovieLoadTask moviesLoader;
    public FooterAdapter pagingAdapter;
    public ConcatAdapter concatAdapter;
    /**
     * Expected number of items for the current category; 0 hides the footer.
     */
    public int totalCount = 0;

    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new MovieCallback(this,0)
            );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new ViewPaddingListener(22));

        Intent intent = getIntent();
        // pageType is reset to online here, so only a non-null pageType extra changes it.
        pageType = "online";
        if (intent != null) {
            String pt = intent.getStringExtra("pageType");
            if (pt != null) pageType = pt;
            String catId = intent.getStringExtra("cat_id");
            if (catId != null) categoryId = catId;
        }

        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.movies_home));

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new MovieClickListener(this, 3));
        // The on-screen back button is hidden on TV boxes, where the back key reaches onKeyDown
        // instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        loadingBar = findViewById(R.id.pb);
        categoryLoadingBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);
        contentList = findViewById(R.id.rv);
        categoryList = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        apiHelper = new ApiHelper(this, new MovieCallback(this,4));

        items = new ArrayList<>();
        categories = new ArrayList<>();

        pagingAdapter = new FooterAdapter(
                this,
                new MovieClickListener(this, 4)
        );

        // The initial span of 1 is replaced right away: six columns on TV boxes, five elsewhere.
        GridLayoutManager contentLayoutManager = new GridLayoutManager(this, 1);
        contentLayoutManager.setSpanCount(
                DeviceUtils.isTvBox(this) ? 6 : 5
        );
        contentList.setLayoutManager(contentLayoutManager);
        contentList.setItemAnimator(OptimizedItemAnimator.create());
        contentList.setNestedScrollingEnabled(false);

        LinearLayoutManager catLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categoryList.setLayoutManager(catLayoutManager);
        categoryList.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new MovieClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new MovieClickListener(this, 1));

        // Playlist pages have no category filter button: their category list shows.
        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
            categoryList.setVisibility(View.VISIBLE);
        } else
            findViewById(R.id.btn_cat_filter).setOnClickListener(new MovieClickListener(this, 2));

        // A zero delay still defers the runnable to a later main-thread turn, after onCreate
        // returns.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieActionRunnable(this,2),0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onDestroy() {
        // A showing dialog is cancelled so it is not left attached to the destroyed activity's
        // window.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back finishes this screen and Home opens the home screen through ThemeHelper; other keys
        // and actions fall through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;

                case KeyEvent.KEYCODE_HOME:
                    ThemeHelper.openHome(this);
                    return true;
            }
        } return super.onKeyDown(keyCode, event);
    }

    /**
     * selectedIndex must be inside categories or get throws. A category whose name is treated as
     * adult content opens the lock dialog with MovieCallback(3); any other goes straight to
     * MovieActionRunnable(1).
     */
    public final void openSelectedItem() {
        if (MediaUtils.isAdultContent(categories.get(selectedIndex).name))
            AppDialogs.showLockDialog(this, selectedIndex, new MovieCallback(this, 3));
        else
            new Handler(Looper.getMainLooper()).postDelayed(new MovieActionRunnable(this,1), 0);
    }

    /**
     * Each call starts a new loader for the current pageNumber and categoryId and keeps it so
     * selectCategory can cancel it; both report to ResultCallback(26). Only MovieLoadTask receives
     * filterType.
     */
    public final void loadItems() {
        if (pageType.equals("playlist")) {
            playlistLoader = new PlaylistLoader(this, pageNumber,
                    categoryId, new ResultCallback(this, 26));
            playlistLoader.execute();
        } else {
            moviesLoader = new MovieLoadTask(this, pageNumber, categoryId, filterType,
                    new ResultCallback(this, 26));
            moviesLoader.execute();
        }
    }

    public final void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        contentList.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * The footer shows only when unfiltered, not at the end, with items loaded and fewer than
     * totalCount. With totalCount 120 and 100 items it shows; at 120 items it hides. Every call
     * rebinds the whole footer adapter.
     */
    public final void updateFooter(boolean loading) {
        boolean showFooter = (filterType == 0) && Boolean.FALSE.equals(reachedEnd) &&
                !items.isEmpty() && (totalCount > items.size());
        if (pagingAdapter != null) {
            pagingAdapter.isVisible = showFooter;
            pagingAdapter.isLoading = loading;
            pagingAdapter.itemCount = items.size();
            pagingAdapter.totalCount = totalCount;
            pagingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Filtered lists keep totalCount at 0, which hides the footer. For playlists, a null or empty
     * categoryId counts every movie; otherwise only movies whose categoryId matches.
     */
    public final void computeTotalCount() {
        totalCount = 0;
        if (filterType != 0) return;
        SyncHelper helper = new SyncHelper(this, 0);
        if (pageType.equals("playlist")) {
            if (categoryId == null || categoryId.isEmpty())
                totalCount = helper.loadAllMovies().size();
            else {
                int count = 0;
                // Playlist items are counted by categoryName because selectCategory stores the
                // category name as categoryId for playlists.
                for (StreamItem item : helper.loadAllMovies())
                    if (categoryId.equals(item.categoryName))
                        count++;
                totalCount = count;
            }
        } else
            totalCount = helper.loadMoviesByCategory(categoryId).size();
    }

    /**
     * status must not be null. Any status other than 1 only refreshes the empty view and does not
     * advance pageNumber; a status of 1 with an empty page marks the end. isRequesting is cleared
     * on every path except the early return when reachedEnd is already true.
     */
    public static void onPageLoaded(@NonNull MovieActivity activity, String status, ArrayList series) {
        if (Boolean.TRUE.equals(activity.reachedEnd)) return;
        if (status.equals("1")) {
            if (series.isEmpty()) {
                activity.reachedEnd = true;
                activity.updateEmptyView();
            } else {
                activity.pageNumber++;
                // Holds the size of the incoming page, taken before addAll, so items.size() minus
                // it is the first new index: 40 items plus a page of 20 gives 60 items and
                // notifyItemRangeInserted(40, 20).
                int oldSize = series.size();
                activity.items.addAll(series);
                if (Boolean.FALSE.equals(activity.isLoadingPage)) {
                    activity.itemAdapter = new MovieAdapter2(
                            activity,
                            activity.items,
                            new MovieCallback(activity, 2)
                    );
                    activity.concatAdapter = new ConcatAdapter(
                            new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                            activity.itemAdapter,
                            activity.pagingAdapter
                    );
                    activity.contentList.setAdapter(activity.concatAdapter);

                    GridLayoutManager lm = (GridLayoutManager) activity.contentList.getLayoutManager();
                    if (lm != null) {
                        lm.setSpanSizeLookup(
                                new GridSpanLookup(activity, lm, 1));
                    }
                    activity.contentList.requestFocus();
                    activity.updateEmptyView();
                } else {
                    if (activity.itemAdapter != null && oldSize > 0) {
                        int startPosition = Math.max(0, activity.items.size() - oldSize);
                        activity.itemAdapter.notifyItemRangeInserted(startPosition, oldSize);
                    }
                }
                // When set, the first non-empty page after it triggers one scroll to that page's
                // first item; posting to the list runs the scroll on a later main-thread turn
                // rather than during this update.
                if (activity.pendingScroll) {
                    activity.pendingScroll = false;
                    // Position of the first item of the newly loaded page
                    int scrollToPos = Math.max(0, activity.items.size() - oldSize);
                    View cl = activity.contentList;
                    if (cl != null) cl.post(new MovieScrollRunnable(activity, scrollToPos, 0));
                }
            }
        } else {
            activity.updateEmptyView();
        }
        activity.isRequesting = false;
    }

    public boolean pendingScroll = false;

    /**
     * Rebuilds the placeholder from row_empty on each empty call, clearing old copies first, and
     * always refreshes the footer in its non-loading state.
     */
    public final void updateEmptyView() {
        if (items.isEmpty()) {
            contentList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        } else {
            contentList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
        updateFooter(false);
    }

    /**
     * Out-of-range positions are ignored, and selectorAdapter must already be set. Both loaders
     * are cancelled and items cleared before the reload is posted.
     */
    public final void selectCategory(int position) {
        if (position < 0 || position >= categories.size()) return;
        selectedIndex = position;
        categoryId = pageType.equals("playlist") ? categories.get(position).name : categories.get(position).id;
        selectorAdapter.setSelectedPosition(position);
        if (playlistLoader != null) playlistLoader.cancel();
        if (moviesLoader != null) moviesLoader.cancel();
        reachedEnd = true;
        updateFooter(false);
        if (!items.isEmpty()) items.clear();
        if (itemAdapter != null) itemAdapter.notifyDataSetChanged();
        showLoading();
        if (!pageType.equals("playlist")) {
            // Category ids 01 to 04 select filterType 1 to 4 and any other id selects 0; playlists
            // keep the current filterType. Choosing 03, for example, sets filterType 3, which
            // makes computeTotalCount leave totalCount at 0 and keeps the footer hidden.
            switch(categories.get(position).id) {
                case "01":  filterType = 1;break;
                case "02":  filterType = 2;break;
                case "03":  filterType = 3;break;
                case "04":  filterType = 4;break;
                default:    filterType = 0;break;
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(new MovieActionRunnable(this,0), 0);
    }

}
