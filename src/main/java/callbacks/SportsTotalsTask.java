/*
 * Background task. doInBackground reads the three stored list sizes from settings, and
 * onPostExecute writes them into the totals text views.
 */
package callbacks;

import app.media2.BaseTask;
import lantevik.welmetro.activity.ui.SportsActivity;

// Shows how many live channels, movies and series the stored lists hold (sports home totals).
public final class SportsTotalsTask extends BaseTask {
    public final SportsActivity activity;
    /**
     * These fields carry the counts from the background step to onPostExecute.
     */
    private int live, movies, series;

    public SportsTotalsTask(SportsActivity activity, int kind) {
        super(kind);
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public String doInBackground() {
        live = activity.settings.getLiveSize();
        movies = activity.settings.getMovieSize();
        series = activity.settings.getSeriesSize();
        // The returned "1" is not read by onPostExecute here.
        return "1";
    }

    @Override
    public void onPostExecute(Object result) {
        // shutdown comes before the finishing check, so it runs even when the screen has closed.
        shutdown();
        if (activity.isFinishing()) {
            return;
        }
        activity.totalLiveText.setText(String.valueOf(live));
        activity.totalMoviesText.setText(String.valueOf(movies));
        activity.totalSeriesText.setText(String.valueOf(series));
    }
}
