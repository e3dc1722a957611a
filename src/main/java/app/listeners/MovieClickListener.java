/*
 * Routes each button of the movie grid by kind. The filter and load-more branches change the
 * paging state that loadItems and the page callback share, so those fields must be changed
 * together.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.FilterBottomSheet;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SearchActivity;

// Buttons of the movie grid screen. kind: 0 filter sheet, 1 search, 2 show/hide categories,
// 3 back, 4 the footer's "load more".
public final class MovieClickListener implements View.OnClickListener {
    public final MovieActivity activity;
    public final int kind;

    public MovieClickListener(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                FilterBottomSheet sheet = new FilterBottomSheet();
                // The sheet opens preset to the current filter.
                sheet.setFilterType(activity.filterType);
                sheet.setFilterCallback(newType -> {
                    // A page still loading for the old filter is dropped.
                    if (activity.playlistLoader != null) activity.playlistLoader.cancel();
                    if (activity.moviesLoader != null) activity.moviesLoader.cancel();
                    // Paging restarts at page 1 with an empty list, so the new filter's results
                    // are not mixed with the old ones.
                    activity.filterType = newType;
                    activity.pageNumber = 1;
                    activity.reachedEnd = false;
                    activity.isLoadingPage = false;
                    activity.items.clear();
                    if (activity.itemAdapter != null) {
                        // Notified after clearing, so the grid holds no positions for the removed
                        // items.
                        activity.itemAdapter.notifyDataSetChanged();
                    }
                    // Order matters: the total is recomputed and the loading view shown before the
                    // first page request goes out.
                    activity.computeTotalCount();
                    activity.showLoading();
                    activity.loadItems();
                });
                sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
                break;
            case 1:
                activity.resultLauncher.launch(new Intent(activity, SearchActivity.class)
                        .putExtra("page", activity.pageType.equals("playlist") ? "MoviePlaylist" : "Movie"));
                break;
            case 2:
                // Toggles the category column between visible and gone.
                activity.categoryList.setVisibility(activity.categoryList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 3:
                activity.finish();
                break;
            default:
                // Next page: appended to the grid, and focus moves to its first card.
                if (!Boolean.TRUE.equals(activity.isRequesting) && !Boolean.TRUE.equals(activity.reachedEnd)) {
                    activity.isRequesting = true;
                    activity.isLoadingPage = true;
                    // The flags are set before loadItems, so a second tap is ignored and the page
                    // callback knows to move focus to the new cards.
                    activity.pendingScroll = true;
                    activity.updateFooter(true);
                    activity.loadItems();
                }
                break;
        }
    }
}
