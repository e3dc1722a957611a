/*
 * Runs one of three deferred MovieActivity actions chosen by an integer code: resetting paging
 * before reopening the selected item, loading items, or starting an AsyncLoader.
 */
package app.listeners;

import app.tasks.AsyncLoader;

import lantevik.welmetro.activity.MovieActivity;

public final class MovieActionRunnable implements Runnable {

    public final int action;

    public final MovieActivity activity;

    public MovieActionRunnable(MovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Paging goes back to page 1 with every loading flag cleared before the total is
                // recounted and the footer refreshed.
                activity.isLoadingPage = false;
                activity.reachedEnd = false;
                activity.isRequesting = false;
                activity.pageNumber = 1;
                activity.computeTotalCount();
                activity.updateFooter(false);
                activity.openSelectedItem();
                break;
            case 1:
                activity.loadItems();
                break;
            default:
                // Loader type 5 is used when the page type is exactly "playlist" and 2 otherwise,
                // with a MovieCallback of code 1.
                new AsyncLoader(activity, activity.pageType.equals("playlist") ? 5 : 2, new MovieCallback(activity, 1)).execute();
                break;
        }
    }
}
