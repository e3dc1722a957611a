/*
 * Holds one public Listener slot for callbacks that receive a media3 Format.
 */
package app.video;

import androidx.media3.common.Format;

// Playback session manager: tells its session listener of format changes.
public class SessionManager {
    public Listener sessionListener;

    public interface Listener {
        void onFormatChanged(Format format);
    }
}
