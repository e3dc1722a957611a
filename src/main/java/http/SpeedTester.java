/*
 * Set context, testType, listener and url, then call start; it copies them and runs the whole test
 * on a new thread. During the download one sample object is changed and passed on after every
 * read. An I/O failure stops the test early, and both success and failure end with one separate
 * sample marked done.
 */
package http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.http.HttpListeners;
import callbacks.HttpListener;
import client.SpeedTestState;
import config.AppConfig;
import interfaces.SpeedListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import speed.SpeedSample;

/**
 * A network speed test on url's file of the app panel (AppConfig.panelUrl): testType 1 downloads,
 * 2 uploads 1 MB, 3 does both. The listener gets the rates in bytes/s as they are measured, on the
 * test's thread, and a last sample marked done when the test ends.
 */
public class SpeedTester {
    public Context context;
    public int testType;
    public SpeedListener listener;
    public String url;

    public SpeedTester(int kind) {
    }

    public void start() {
        // Only url's path is kept, resolved against the panel base: a url with path
        // /speed/file.bin becomes that path on the panel's host, replacing the panel's own path. A
        // malformed URL throws here, on the caller's thread.
        String target = HttpUrl.get(AppConfig.panelUrl).resolve(HttpUrl.get(url).encodedPath()).toString();
        // Copied into locals, so field changes after start don't affect the running test.
        int type = testType;
        SpeedListener out = listener;
        new Thread(() -> {
            SpeedSample sample = new SpeedSample();
            sample.rxBytes = 0d;
            sample.txBytes = 0d;
            SpeedTestState state = new SpeedTestState();
            state.report = sample;
            ArrayList<HttpListener> ends = new ArrayList<>();
            // Used on both outcomes. A copy is sent so that the final sample is a different object
            // from the one changed during the download.
            ends.add(new HttpListener() {
                @Override
                public void onComplete(Object payload) {
                    SpeedSample last = new SpeedSample();
                    last.rxBytes = sample.rxBytes;
                    last.txBytes = sample.txBytes;
                    last.done = true;
                    out.onSpeedUpdate(last);
                }

                @Override
                public void onError(int code, String message) {
                    // Errors end the same way as success, with the rates measured so far.
                    onComplete(null);
                }
            });
            OkHttpClient client = new OkHttpClient();
            String failure = null;
            try {
                // Bit tests: type 3 runs the download then the upload, and type 0 runs neither and
                // just ends.
                if ((type & 1) != 0) {
                    long start = System.nanoTime();
                    long bytes = 0;
                    byte[] buffer = new byte[65536];
                    try (Response r = client.newCall(new Request.Builder().url(target).build()).execute();
                         InputStream in = r.body().byteStream()) {
                        // A non-2xx status counts as an I/O failure, so the test ends without an
                        // upload.
                        if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            bytes += n;
                            // Average rate since the start, e.g. 5,000,000 bytes after 2 s gives
                            // 2.5e6 bytes/s.
                            sample.rxBytes = rate(bytes, start);
                            out.onSpeedUpdate(sample);
                        }
                    }
                }
                if ((type & 2) != 0) {
                    long start = System.nanoTime();
                    // 1 MiB of zeros. The upload rate covers the whole call including the
                    // response, and it is set only if the call returns.
                    byte[] data = new byte[1 << 20];
                    client.newCall(new Request.Builder().url(target).post(RequestBody.create(data)).build()).execute().close();
                    sample.txBytes = rate(data.length, start);
                }
            } catch (IOException e) {
                // the rates measured so far are reported
                failure = String.valueOf(e.getMessage());
            }
            // Success means no IOException was caught; String.valueOf keeps failure non-null even
            // when an exception has no message, so that case still counts as a failure.
            HttpListeners.notifyEndOrError(state, failure == null, ends, failure);
        }).start();
    }

    private static double rate(long bytes, long startNanos) {
        // Math.max prevents a division by zero when no time has elapsed.
        return bytes * 1e9 / Math.max(1, System.nanoTime() - startNanos);
    }
}
