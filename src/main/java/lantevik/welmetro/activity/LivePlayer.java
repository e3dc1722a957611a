package lantevik.welmetro.activity;

import android.content.Context;

import prefs.SharedPref;

/** A live channel by stream id, played from the logged-in panel in the chosen stream format. */
public class LivePlayer {
    public final int streamId;

    public LivePlayer(int streamId) {
        this.streamId = streamId;
    }

    public String url(Context context) {
        SharedPref pref = new SharedPref(context, 2);
        String extension = pref.getStreamFormat() == 2 ? ".m3u8" : ".ts";
        return pref.getServerUrl() + "live/" + pref.getUserName() + "/" + pref.getPassword() + "/" + streamId + extension;
    }
}
