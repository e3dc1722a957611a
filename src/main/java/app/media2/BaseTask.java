/*
 * Subclasses fill in the three steps. execute starts the chain through AsyncTaskRunnable step 0,
 * and cancel stops the single-thread executor.
 */
package app.media2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background task in place of AsyncTask: execute() runs onPreExecute on the main looper,
 * doInBackground on a worker thread, then onPostExecute with its result on the main looper.
 */
public abstract class BaseTask {
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
    private Handler handler;
    /** Set by cancel(); subclasses deliver no result once it is set. */
    public volatile boolean cancelled;

    public BaseTask(int kind) {
    }

    public abstract void onPreExecute();

    public abstract String doInBackground();

    public abstract void onPostExecute(Object result);

    /**
     * Created lazily and synchronized, so concurrent first calls share one Handler.
     */
    public final synchronized Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public final void execute() {
        AsyncTaskRunnable start = new AsyncTaskRunnable(this, 0);
        // On the main thread the start runs at once, so onPreExecute finishes before execute
        // returns; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else handler().post(start);
    }

    public final void cancel() {
        cancelled = true;
        // shutdown rejects new work but lets an already submitted doInBackground finish;
        // subclasses check the flag before delivering its result.
        shutdown();
    }

    public final void shutdown() {
        executor.shutdown();
    }
}
