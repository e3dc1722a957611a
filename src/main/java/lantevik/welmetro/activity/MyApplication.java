/*
 * Runs the start-up database check when the process starts. onCreate calls checkDatabase, which
 * first sets databaseAvailable back to true and then runs DispatchRunnable kind 18.
 */
package lantevik.welmetro.activity;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import ui.dispatch.DispatchRunnable;

/** The app's Application: runs the start-up database check (DispatchRunnable kind 18). */
public class MyApplication extends Application {

    /**
     * Both flags are AtomicBoolean so that other threads can read and set them; databaseReady
     * starts false and databaseAvailable starts true.
     */
    public final AtomicBoolean databaseReady = new AtomicBoolean(false);
    public final AtomicBoolean databaseAvailable = new AtomicBoolean(true);

    @Override
    public void onCreate() {
        super.onCreate();
        checkDatabase();
    }

    public void checkDatabase() {
        databaseAvailable.set(true);
        // run() is called directly rather than posted, so kind 18 starts on the caller's thread
        // before checkDatabase returns.
        new DispatchRunnable(this, 18).run();
    }
}
