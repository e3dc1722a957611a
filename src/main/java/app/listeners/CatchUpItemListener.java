/*
 * Opens the catch-up programme guide for a tapped live stream: the clicked position picks an entry
 * from the activity's stream list, and that entry's id, name and icon go as extras to
 * CatchUpEpgActivity.
 */
package app.listeners;

import android.content.Intent;

import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;

import app.callbacks.ItemClickCallback;
import model.LiveStreamItem;

public final class CatchUpItemListener implements ItemClickCallback {

    public final CatchUpLiveActivity activity;

    public CatchUpItemListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(activity, CatchUpEpgActivity.class);
        // pos must be a valid index into streamList, and the entry there must be a LiveStreamItem,
        // or the lookup or the cast throws.
        intent.putExtra("stream_id", ((LiveStreamItem) activity.streamList.get(pos)).streamId);
        intent.putExtra("stream_name", ((LiveStreamItem) activity.streamList.get(pos)).name);
        intent.putExtra("stream_icon", ((LiveStreamItem) activity.streamList.get(pos)).streamIcon);
        activity.startActivity(intent);
    }
}
