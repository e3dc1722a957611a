/*
 * One listener object serves several SeriesActivity callbacks, and kind only decides how position
 * changes are handled. A position change either loads a new category or, for kind 1, forwards to
 * the activity's item selection listener. Item clicks open DetailsSeriesActivity with the chosen
 * series' id, name, rating and cover. A retry reloads the current category, load-more delegates to
 * the activity, and an OK activity result recreates the activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.callbacks.ItemClickCallback;
import app.callbacks.RetryListener;
import app.interfaces.LoadMoreListener;
import app.ui.list.ItemSelectionCallback;
import app.ui.list.PositionCallback;

import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class SeriesListener implements androidx.activity.result.ActivityResultCallback, PositionCallback, ItemSelectionCallback,
        RetryListener, LoadMoreListener, ItemClickCallback {

    public final int kind;

    public final SeriesActivity activity;

    public SeriesListener(SeriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        if (kind != 1) {
            // Reselecting the category already shown does nothing, so no reload happens.
            if (activity.selectedCategory != position) {
                activity.loadCategory(position);
            }
        } else {
            activity.itemSelectionListener.onItemClick(position);
        }
    }

    @Override
    public void onActivityResult(Object o) {
        // The result is cast without a null check, so a null result fails at getResultCode.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        // Recreates the activity only for RESULT_OK with non-null data.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            activity.recreate();
        }
    }

    @Override
    public void onRetry() {
        activity.loadCategory(activity.selectedCategory);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        // The position indexes seriesItems directly, so it must be an index into that same list.
        intent.putExtra("series_id", activity.seriesItems.get(position).id);
        intent.putExtra("series_name", activity.seriesItems.get(position).name);
        intent.putExtra("series_rating", activity.seriesItems.get(position).rating);
        intent.putExtra("series_cover", activity.seriesItems.get(position).imageUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
