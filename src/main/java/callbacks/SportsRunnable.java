/*
 * Fills one list's progress bar in steps of 5 by reposting itself on that list's Handler. At 100
 * it marks the list updated through SportsLoadCallback.stored with status "1". The counters live
 * on the activity, so each run continues from the value the last run left.
 */
package callbacks;

import android.os.Handler;
import android.widget.ProgressBar;

import lantevik.welmetro.activity.ui.SportsActivity;

// Fills the progress bar of a list the background sync refreshed, then shows its new date.
// kind: 1 movies, 2 live TV (and movies), 3 series. Reposts itself every 30 ms until 100 %.
public final class SportsRunnable implements Runnable {
    public final SportsActivity activity;
    public final int kind;

    public SportsRunnable(SportsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A finishing screen ends the chain, because no further post is made.
        if (activity.isFinishing()) {
            return;
        }
        int value;
        ProgressBar bar;
        Handler handler;
        // Each kind has its own counter, bar and handler; kind 1 and unknown kinds use the movie
        // set.
        if (kind == 2) {
            value = activity.liveProgressValue += 5;
            bar = activity.liveProgressBar;
            handler = activity.liveHandler;
        } else if (kind == 3) {
            value = activity.seriesProgressValue += 5;
            bar = activity.seriesProgressBar;
            handler = activity.seriesHandler;
        } else {
            value = activity.movieProgressValue += 5;
            bar = activity.movieProgressBar;
            handler = activity.movieHandler;
        }
        // The bar is capped at 100. Starting from 0 it takes 20 runs with 19 delays of 30 ms,
        // about 570 ms, to finish.
        bar.setProgress(Math.min(value, 100));
        if (value < 100) {
            handler.postDelayed(this, 30);
            return;
        }
        if (kind == 2) {
            // Finishing live TV also marks movies, which hides the movie bar and stores
            // date_movies.
            SportsLoadCallback.stored(activity, "date_tv", bar, "1");
            SportsLoadCallback.stored(activity, "date_movies", activity.movieProgressBar, "1");
        } else {
            SportsLoadCallback.stored(activity, kind == 3 ? "date_series" : "date_movies", bar, "1");
        }
    }
}
