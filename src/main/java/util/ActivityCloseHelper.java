/*
 * onClose is an empty static method, so calling it has no effect.
 */
package util;

// Hook run before a screen is closed from its close button; nothing needs releasing here.
public final class ActivityCloseHelper {
    public static void onClose() {
    }
}
