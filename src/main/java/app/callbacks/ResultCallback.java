/*
 * One class serves two roles, set by the screen that creates it. As an activity result callback it
 * plays a video picked from storage; as a page callback it fills the movie grid. The kind argument
 * is not stored, so the activity must match the method that gets called, or its cast throws
 * ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import app.util.FileUtils;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.MovieActivity;
import loaders.PageCallback;

// kind 25: a video picked on the local storage screen is played; kind 26: a page of the movie
// grid arrived.
public final class ResultCallback implements ActivityResultCallback, PageCallback {
    public final Object activity;

    public ResultCallback(Object activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // A cancelled picker can give back no data Intent, so getData() is checked before the Uri
        // is read from it.
        Uri uri = result.getData() == null ? null : result.getData().getData();
        // Any result other than RESULT_OK, or a missing Uri, ends here with no player opened.
        if (result.getResultCode() != Activity.RESULT_OK || uri == null) {
            return;
        }
        LocalStorageActivity local = (LocalStorageActivity) activity;
        Intent intent = new Intent(local, ExoPlayerActivity.class);
        // The player screen gets the type "single", the file name read from the Uri, and the Uri
        // as text.
        intent.putExtra("player_type", "single");
        intent.putExtra("video_name", FileUtils.getFileName(local, uri));
        intent.putExtra("video_url", uri.toString());
        local.startActivity(intent);
    }

    @Override
    public void onLoaded(String status, ArrayList items) {
        MovieActivity movies = (MovieActivity) activity;
        // The loading bar is hidden first, whatever status the page brings.
        movies.loadingBar.setVisibility(android.view.View.GONE);
        MovieActivity.onPageLoaded(movies, status, items);
        // A later page only reports its inserted range; the footer's count and spinner follow here.
        movies.updateFooter(false);
    }
}
