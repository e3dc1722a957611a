/*
 * Serves two flows of the local storage screen. A permission result either starts the background
 * video load or reports the refusal, and a tapped row starts the player with that file.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.callbacks.ItemClickCallback;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import net.tivoraplayer.app.R;
import model.Source;

// The local storage screen's callbacks: the storage permission answer (granted: the videos are
// loaded) and a tap on a listed video (it plays).
public final class LocalStorageCallback implements ActivityResultCallback, ItemClickCallback {
    public final LocalStorageActivity activity;

    public LocalStorageCallback(LocalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object granted) {
        // A null or non-Boolean result counts as a refusal, so the message and the empty view
        // appear.
        if (Boolean.TRUE.equals(granted)) {
            new ActivityTask(activity, 6).execute();
        } else {
            Toast.makeText(activity, R.string.err_cannot_use_features, Toast.LENGTH_SHORT).show();
            activity.updateEmptyView();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes filteredVideos, so it must match the list the adapter currently
        // shows.
        Source video = activity.filteredVideos.get(position);
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        // The player gets one title and one URI in single mode.
        intent.putExtra("player_type", "single");
        intent.putExtra("video_name", video.title);
        intent.putExtra("video_url", video.uri);
        activity.startActivity(intent);
    }
}
