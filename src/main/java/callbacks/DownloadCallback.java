/*
 * OkHttp Callback for one QueuedDownload. onResponse streams the body into the folder and file
 * name held in the third and fourth slots. It updates percent progress on a DownloadItem in the
 * first slot and records the finished file through DatabaseHelper. Both onFailure and onResponse
 * end in finish. finish posts to the service's handler and drops the head of the four parallel
 * static queues only if that head is still this download's item.
 */
package callbacks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import http.QueuedDownload;
import lantevik.welmetro.activity.DownloadService;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.DownloadItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves a queued download (slots: item, url, folder, file name, title) with its progress on the item,
 * records it in the database and takes it off the queues.
 */
public class DownloadCallback implements Callback {
    public final DownloadService service;
    public final QueuedDownload download;

    public DownloadCallback(DownloadService service, QueuedDownload download, int kind, boolean resumed) {
        this.service = service;
        this.download = download;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        finish();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        File file = new File((String) download.third, (String) download.fourth);
        // try-with-resources closes the response on every exit, including the early return below.
        try (Response r = response) {
            // An error status or a missing body writes nothing, but the finally block still calls
            // finish.
            if (!r.isSuccessful() || r.body() == null) return;
            File dir = file.getParentFile();
            // mkdirs creates missing parent folders. Its result is ignored, so a failure shows up
            // when the output stream is opened.
            if (dir != null) dir.mkdirs();
            byte[] buffer = new byte[8192];
            // contentLength is -1 when the length is unknown, and the total > 0 guard then skips
            // progress updates.
            long total = r.body().contentLength(), done = 0;
            try (InputStream in = r.body().byteStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
                // The stop flag is tested after each read of up to 8 KiB, so a chunk read after a
                // stop is never written. For example, with total 1,000,000 and done 250,000,
                // progress is 25.
                for (int n; (n = in.read(buffer)) != -1 && !service.isStopped; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // the percent the series details list shows (DispatchRunnable kind 6)
                    if (total > 0 && download.first instanceof DownloadItem) ((DownloadItem) download.first).progress = (int) (done * 100 / total);
                }
            }
            // A stopped download leaves no partial file behind; a finished one is recorded.
            if (service.isStopped) {
                file.delete();
            } else if (download.first instanceof DownloadItem) {
                DownloadItem item = (DownloadItem) download.first;
                String name = file.getName();
                DatabaseHelper db = new DatabaseHelper(service);
                // The stored extension keeps its dot, so "ep1.mkv" gives ".mkv". A name with no
                // dot stores the whole name, because max(0, -1) is 0.
                db.addDownload(item.type, item.streamId, name.substring(Math.max(0, name.lastIndexOf('.'))), file.getPath());
                db.close();
            }
        } finally {
            finish();
        }
    }

    private void finish() {
        // on the main thread, where the queues are added to, cancelled and read (DispatchRunnable kinds 6 and 7)
        service.handler.post(() -> {
            // The identity check means a finish whose item is no longer at the head removes
            // nothing. The four lists are always trimmed together so they stay index-aligned.
            if (!DownloadService.downloadItems.isEmpty() && DownloadService.downloadItems.get(0) == download.first) {
                DownloadService.downloadItems.remove(0);
                DownloadService.fileNames.remove(0);
                DownloadService.filePaths.remove(0);
                DownloadService.downloadUrls.remove(0);
            }
        });
    }
}
