/*
 * Copies a channel's stream id and URL at construction. url builds the address to play, reading
 * the login type, stream format and credentials from preferences each time it is called.
 */
package lantevik.welmetro.activity;

import android.content.Context;

import model.LiveStreamItem;
import prefs.SharedPref;

/**
 * A live channel, played from the logged-in panel by stream id in the chosen stream format, or,
 * in the playlist login, from the address its playlist entry gave.
 */
public class LiveStreamAddress {
    public final int streamId;
    public final String address;

    public LiveStreamAddress(LiveStreamItem channel) {
        this.streamId = channel.streamId;
        this.address = channel.url;
    }

    public String url(Context context) {
        SharedPref pref = new SharedPref(context, 2);
        // For the playlist login, the URL stored on the channel is used as it stands.
        if ("playlist".equals(pref.getPlaylistType())) return address;
        // Example: format 2 with stream 1001 gives S + "live/u/p/1001.m3u8". Any other format
        // gives ".ts", and the server URL S must end in a slash.
        String extension = pref.getStreamFormat() == 2 ? ".m3u8" : ".ts";
        return pref.getServerUrl() + "live/" + pref.getUserName() + "/" + pref.getPassword() + "/" + streamId + extension;
    }
}
