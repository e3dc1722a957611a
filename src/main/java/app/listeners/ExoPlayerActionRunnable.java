/*
 * Runs one of four ExoPlayerActivity actions chosen by an integer code, so a single Runnable class
 * can be posted for each deferred player task.
 */
package app.listeners;

import lantevik.welmetro.activity.ExoPlayerActivity;

public final class ExoPlayerActionRunnable implements Runnable {

    public final int action;

    public final ExoPlayerActivity activity;

    public ExoPlayerActionRunnable(ExoPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.hideSystemUi();
                break;
            case 1:
                activity.updatePlayback(false);
                break;
            case 2:
                activity.retryPlayback();
                break;
            // Any code other than 0, 1 or 2, including negatives, falls through to the progress
            // check.
            default:
                activity.checkProgress();
                break;
        }
    }
}
