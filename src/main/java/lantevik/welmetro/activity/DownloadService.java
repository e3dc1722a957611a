/*
 * A tick loop on the main handler drives the static queue. onStartCommand starts the loop only
 * while no head is being handled. Each tick compares the head with current by identity and
 * dispatches only when it has changed. onDestroy sets isStopped and removes the pending tick. The
 * four static lists must always grow and shrink together, because index 0 of each describes the
 * same download.
 */
package lantevik.welmetro.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;

import app.call.CallTask;

import app.http.HttpClient;

import ui.dispatch.DispatchRunnable;

/**
 * Download queue: four parallel lists (item, file name, folder, url). DispatchRunnable kind 7
 * downloads the head into its file and DownloadCallback takes it off; a one-second tick starts the
 * next head and stops the service once the queue is empty.
 */
public class DownloadService extends Service {
    /**
     * Index i of each of the four lists belongs to the same download; any removal must take the
     * same index from all four.
     */
    public static final ArrayList<Object> downloadItems = new ArrayList<>();
    public static final ArrayList<String> fileNames = new ArrayList<>();
    public static final ArrayList<String> filePaths = new ArrayList<>();
    public static final ArrayList<String> downloadUrls = new ArrayList<>();

    public HttpClient client;
    public CallTask call;
    /**
     * Volatile, so a read on another thread sees the value that onDestroy writes.
     */
    public volatile boolean isStopped;
    public Object current;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The folder downloads are saved in and listed from. */
    public static File folder(Context context) {
        // Returns null when shared storage is not available.
        return context.getExternalFilesDir("downloads");
    }

    /** Queues a download of url into folder/fileName and makes sure the service runs. */
    public static void add(Context context, Object item, String url, String folder, String fileName) {
        synchronized (DownloadService.class) {
            downloadItems.add(item);
            fileNames.add(fileName);
            filePaths.add(folder);
            downloadUrls.add(url);
        }
        context.startService(new Intent(context, DownloadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A set current means a tick loop is already running, so a further start command does not
        // begin a second loop.
        if (current == null) tick();
        // With START_NOT_STICKY a killed process does not restart the service, and the static
        // queue held in memory is lost with the process.
        return START_NOT_STICKY;
    }

    public void tick() {
        Object head;
        synchronized (this) {
            head = downloadItems.isEmpty() ? null : downloadItems.get(0);
        }
        if (head == null) {
            stopSelf();
            return;
        }
        // This is an identity check: a head that is the same object as on the last tick is still
        // being handled, so kind 7 is not dispatched again, while an equal but distinct object
        // counts as new.
        if (head != current) {
            current = head;
            new DispatchRunnable(this, 7).run();
        }
        // Reposts itself every second while the queue has items; the loop ends only through the
        // empty branch above or through onDestroy.
        handler.postDelayed(this::tick, 1000);
    }

    @Override
    public void onDestroy() {
        isStopped = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
