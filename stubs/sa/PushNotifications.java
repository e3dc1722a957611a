// Stand-in for OneSignal's notifications manager (OneSignal.getNotifications()); the push service is not served.
package sa;

import android.app.ActivityThread;
import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import kotlin.coroutines.Continuation;

public final class PushNotifications {
    private static final PushNotifications INSTANCE = new PushNotifications();

    public static PushNotifications getInstance() {
        return INSTANCE;
    }

    // Shows no prompt: answers at once with the app's current notification permission.
    public void requestPermission(boolean fallbackToSettings, Continuation<? super Boolean> continuation) {
        // fallbackToSettings is ignored here, whereas OneSignal opens the app's settings when
        // permission was previously denied.
        Application app = ActivityThread.currentApplication();
        continuation.resumeWith(app != null && NotificationManagerCompat.from(app).areNotificationsEnabled());
    }
}
