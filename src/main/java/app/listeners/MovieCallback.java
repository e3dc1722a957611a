/*
 * Gathers every asynchronous answer the movie grid needs into one class. Launched screens report
 * back, category and page loaders deliver lists, taps open details, and the parental lock answer
 * starts MovieActionRunnable 1. Each callback writes straight into MovieActivity fields and views,
 * so each must arrive on the main thread.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import app.callbacks.ItemClickCallback;
import app.ui.list.CategoryAdapter;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.MovieActivity;
import provider.Listener;
import app.dialogs.AppDialogs;
import loaders.PageCallback;
import model.CategoryItem;
import model.StreamItem;
import net.tivoraplayer.app.R;

// The movie grid screen's callbacks. kind: 0 result of a screen it opened (recreate on a change),
// 1 categories loaded, 2 movie card tapped, 3 parental lock answered, 4 a page of movies loaded.
public final class MovieCallback implements ActivityResultCallback, Listener, ItemClickCallback, AppDialogs.Callback, PageCallback {
    public final MovieActivity activity;

    public MovieCallback(MovieActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // Only an OK result that carries data triggers recreate, which rebuilds the whole screen
        // and reloads its lists; a cancel leaves the screen as is.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            activity.recreate();
        }
    }

    @Override
    public void onStart() {
        // Called as the category load begins; onListLoaded hides the bar again.
        activity.categoryLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onListLoaded(ArrayList list, String status) {
        // The load may finish after the screen has closed; its views are then left untouched.
        if (activity.isFinishing()) {
            return;
        }
        activity.categoryLoadingBar.setVisibility(View.GONE);
        // Status "1" marks success. Any other status, or an empty list, shows the empty state
        // instead of the categories.
        if (!"1".equals(status) || list.isEmpty()) {
            activity.updateEmptyView();
            return;
        }
        // Cleared first so that a repeated load does not stack duplicate entries.
        activity.categories.clear();
        // Online, the favourite / recently watched / recently added lists come first (filterType 1 to 3).
        if (!activity.pageType.equals("playlist")) {
            activity.categories.add(new CategoryItem("01", activity.getString(R.string.favourite)));
            activity.categories.add(new CategoryItem("02", activity.getString(R.string.recently)));
            activity.categories.add(new CategoryItem("03", activity.getString(R.string.recently_add)));
        }
        // Index of the first loaded category: 3 online and 0 for a playlist. With 5 loaded
        // categories online, the list holds 8 entries and index 3 is selected.
        int first = activity.categories.size();
        activity.categories.addAll(list);
        // A new adapter is built on each load; a tap on a row calls selectCategory with that row's
        // index.
        activity.selectorAdapter = new CategoryAdapter(activity, activity.categories, activity::selectCategory);
        activity.categoryList.setAdapter(activity.selectorAdapter);
        activity.selectCategory(first);
    }

    @Override
    public void onItemClick(int position) {
        StreamItem movie = activity.items.get(position);
        Intent intent = new Intent(activity, DetailsMovieActivity.class);
        intent.putExtra("movie_id", movie.id);
        intent.putExtra("movie_name", movie.name);
        intent.putExtra("movie_rating", movie.rating);
        intent.putExtra("movie_cover", movie.imageUrl);
        // a playlist's movie carries its own address
        intent.putExtra("movie_url", movie.url);
        // Launched through resultLauncher, so an OK result with data comes back to
        // onActivityResult and recreates the grid.
        activity.resultLauncher.launch(intent);
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Only result code 1 goes on; any other answer leaves the screen unchanged.
        if (resultCode == 1) {
            // Even with a zero delay, the action is deferred to a later pass of the main loop,
            // after this dialog callback returns.
            new Handler(Looper.getMainLooper()).postDelayed(new MovieActionRunnable(activity, 1), 0);
        }
    }

    @Override
    public void onLoaded(String status, ArrayList items) {
        // Paging results are handled by MovieActivity itself.
        MovieActivity.onPageLoaded(activity, status, items);
    }
}
