/*
 * Keeps one final reference to the live player activity and adds no behaviour.
 */
package listeners;

import lantevik.welmetro.activity.ExoPlayerLiveActivity;

// The live player behind its channel list.
public final class LivePlayerListener {
    public final ExoPlayerLiveActivity activity;

    public LivePlayerListener(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }
}
