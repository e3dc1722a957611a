/*
 * Downloads one catalog from the player API and caches it in shared preferences. kind picks the
 * catalog: 0 live streams, 1 VOD streams, any other value series. doInBackground posts the login
 * form with the stored user name and password and returns the raw response. onPostExecute casts
 * that response back to a String and stores it only when the size from getJsonSize is non-zero and
 * has changed. It then always reports completion to the matching DataSyncActivity callback and
 * shuts the task down.
 */
package app.listeners;

import app.media2.BaseTask;
import app.media2.MediaUtils;

import lantevik.welmetro.activity.DataSyncActivity;

import config.AppConfig;

public final class DataSyncTask extends BaseTask {

    /**
     * Fixed at construction; the same value chooses the request action, the preference keys and
     * the completion callback used in onPostExecute.
     */
    public final int kind;
    public final DataSyncActivity activity;

    public DataSyncTask(DataSyncActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final String doInBackground() {
        switch (kind) {
            case 0: {
                DataSyncActivity dataSyncActivity = activity;
                String res = "";
                // Any exception from building or sending the request is swallowed, so a failure
                // reaches onPostExecute as an empty string and nothing is cached.
                try {
                    res = MediaUtils.fetchWithFallback(dataSyncActivity.userHelper.buildApiUrl("player_api.php"),
                            MediaUtils.buildLoginForm("get_live_streams", dataSyncActivity.userHelper.getUserName(), dataSyncActivity.userHelper.getPassword()));
                } catch (Exception e) {
                    // a failed request leaves the result empty
                }
                return res;
            }
            case 1: {
                DataSyncActivity dataSyncActivity = activity;
                String res = "";
                try {
                    res = MediaUtils.fetchWithFallback(dataSyncActivity.userHelper.buildApiUrl("player_api.php"),
                            MediaUtils.buildLoginForm("get_vod_streams", dataSyncActivity.userHelper.getUserName(), dataSyncActivity.userHelper.getPassword()));
                } catch (Exception e) {
                    // a failed request leaves the result empty
                }
                return res;
            }
            default: {
                DataSyncActivity dataSyncActivity = activity;
                String res = "";
                try {
                    res = MediaUtils.fetchWithFallback(dataSyncActivity.userHelper.buildApiUrl("player_api.php"),
                            MediaUtils.buildLoginForm("get_series", dataSyncActivity.userHelper.getUserName(), dataSyncActivity.userHelper.getPassword()));
                } catch (Exception e) {
                    // a failed request leaves the result empty
                }
                return res;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String res = (String) obj;
        switch (kind) {
            case 0:
                DataSyncActivity dataSyncActivity = activity;
                try {
                    // Returning here still runs the finally block, so onLiveDone and shutdown are
                    // called even while the activity is finishing; only the caching is skipped.
                    if (dataSyncActivity.isFinishing()) {
                        return;
                    }
                    if (res != null && !res.isEmpty()) {
                        int dataSizeAll = DataSyncActivity.getJsonSize(dataSyncActivity, res);
                        // A size of 0 is never stored, and an unchanged size skips the write. E.g.
                        // a stored live size of 120 and a response sized 125 writes 125, the JSON
                        // and the flag; a response sized 120 leaves the preferences and the flag
                        // as they were.
                        if (dataSizeAll != 0 && dataSizeAll != dataSyncActivity.spHelper.getLiveSize()) {
                            dataSyncActivity.spHelper.putInt("live_size_all", dataSizeAll);
                            dataSyncActivity.spHelper.putString("json_live", res);
                            // The flag is only set to "1" here and never cleared; the live and
                            // movie branches share it.
                            AppConfig.liveMoviesUpdated = "1";
                        }
                    }
                } finally {
                    dataSyncActivity.onLiveDone();
                    shutdown();
                }
                break;
            case 1:
                DataSyncActivity dataSyncActivity1 = activity;
                try {
                    if (dataSyncActivity1.isFinishing()) {
                        return;
                    }
                    if (res != null && !res.isEmpty()) {
                        int dataSizeAll = DataSyncActivity.getJsonSize(dataSyncActivity1, res);
                        // Same rule as the live branch, compared against the stored movie size and
                        // written under the movie keys.
                        if (dataSizeAll != 0 && dataSizeAll != dataSyncActivity1.spHelper.getMovieSize()) {
                            dataSyncActivity1.spHelper.putInt("movie_size_all", dataSizeAll);
                            dataSyncActivity1.spHelper.putString("json_movie", res);
                            AppConfig.liveMoviesUpdated = "1";
                        }
                    }
                } finally {
                    dataSyncActivity1.onMoviesDone();
                    shutdown();
                }
                break;
            default:
                DataSyncActivity dataSyncActivity2 = activity;
                try {
                    if (dataSyncActivity2.isFinishing()) {
                        return;
                    }
                    if (res != null && !res.isEmpty()) {
                        int dataSizeAll = DataSyncActivity.getJsonSize(dataSyncActivity2, res);
                        if (dataSizeAll != 0 && dataSizeAll != dataSyncActivity2.spHelper.getSeriesSize()) {
                            dataSyncActivity2.spHelper.putInt("series_size_all", dataSizeAll);
                            dataSyncActivity2.spHelper.putString("json_series", res);
                            // Series changes raise their own flag, separate from the one shared by
                            // the live and movie branches.
                            AppConfig.seriesUpdated = "1";
                        }
                    }
                } finally {
                    // Runs on every path out of the try, including the early return and any
                    // exception thrown by the size check or the writes.
                    dataSyncActivity2.onSeriesDone();
                    shutdown();
                }
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        // nothing to prepare before the request
    }
}
