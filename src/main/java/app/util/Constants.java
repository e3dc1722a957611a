/*
 * A fixed log label, plus a device summary built once from Build's device, model, manufacturer and
 * SDK level.
 */
package app.util;

import android.os.Build;

// Player constants read by the player and session code.
public final class Constants {
    public static final String LABEL = "ExoPlayerImpl";
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private Constants() {
    }
}
