/*
 * Static helper that hands a value to a target only when the target is a media3 Consumer. Any
 * other target, null included, is silently skipped.
 */
package app.session;

import androidx.media3.common.util.Consumer;

// Hands a player value (e.g. metadata) to the player's event target.
public final class SessionUtils {
    private SessionUtils() {
    }

    @SuppressWarnings("unchecked")
    public static void dispatch(Object target, Object value) {
        if (target instanceof Consumer) {
            ((Consumer<Object>) target).accept(value);
        }
    }
}
