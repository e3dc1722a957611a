/*
 * Turns a click on the playlist screen into navigation, with the destination fixed by kind at
 * construction. Most kinds start one activity with an explicit intent from the playlist activity.
 * Kind 2 instead hands a callback to ActivityHelper, and kinds 5 and up open content screens
 * tagged with a page type. The clicked view is ignored, so one instance gives the same result for
 * any view it is attached to.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.session.ActionCallback;

import helpers.ActivityHelper;

import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.SettingActivity;

public final class PlaylistClickListener implements View.OnClickListener {

    /**
     * Only 0 to 5 have their own case; any other value, negatives included, opens the movie
     * screen.
     */
    public final int kind;
    public final PlaylistActivity activity;

    public PlaylistClickListener(PlaylistActivity playlistActivity, int kind) {
        this.kind = kind;
        this.activity = playlistActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int defaultValue = PlaylistActivity.DEFAULT_VALUE;
                PlaylistActivity playlistActivity = this.activity;
                // Starts from the playlist activity itself, so the new screen goes on top of it in
                // the same task.
                playlistActivity.startActivity(new Intent(playlistActivity, NotificationsActivity.class));
                break;
            }
            case 1: {
                int defaultValue = PlaylistActivity.DEFAULT_VALUE;
                PlaylistActivity playlistActivity = this.activity;
                playlistActivity.startActivity(new Intent(playlistActivity, DownloadActivity.class));
                break;
            }
            case 2: {
                int defaultValue = PlaylistActivity.DEFAULT_VALUE;
                PlaylistActivity playlistActivity = this.activity;
                // Kind 2 opens nothing directly: it passes the activity and a callback to
                // ActivityHelper.showWithCallback, and whatever follows is decided there.
                ActionCallback callback = new ActionCallback(playlistActivity, 17);
                ActivityHelper.showWithCallback(playlistActivity, callback);
                break;
            }
            case 3: {
                int defaultValue = PlaylistActivity.DEFAULT_VALUE;
                PlaylistActivity playlistActivity = this.activity;
                playlistActivity.startActivity(new Intent(playlistActivity, SettingActivity.class));
                break;
            }
            case 4: {
                int defaultValue = PlaylistActivity.DEFAULT_VALUE;
                PlaylistActivity playlistActivity = this.activity;
                playlistActivity.startActivity(new Intent(playlistActivity, MultipleScreenActivity.class));
                break;
            }
            case 5: {
                int defaultValue = PlaylistActivity.DEFAULT_VALUE;
                PlaylistActivity playlistActivity = this.activity;
                Intent intent = new Intent(playlistActivity, LiveTvActivity.class);
                // The pageType extra is set to playlist here and in the default branch, so both
                // content screens get the same marker.
                intent.putExtra("pageType", "playlist");
                playlistActivity.startActivity(intent);
                break;
            }
            // Every kind other than 0 to 5 reaches this branch.
            default: {
                int defaultValue = PlaylistActivity.DEFAULT_VALUE;
                PlaylistActivity playlistActivity = this.activity;
                Intent intent = new Intent(playlistActivity, MovieActivity.class);
                intent.putExtra("pageType", "playlist");
                playlistActivity.startActivity(intent);
                break;
            }
        }
    }
}
