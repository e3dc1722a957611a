package http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import interfaces.SpeedListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import speed.SpeedSample;

/**
 * A network speed test on url: testType 1 downloads, 2 uploads 1 MB, 3 does both. The listener
 * gets the rates in bit/s as they are measured, on the test's thread.
 */
public class Dispatcher {
    public Context context;
    public int testType;
    public SpeedListener listener;
    public String url;

    public Dispatcher(int kind) {
    }

    public void start() {
        String target = url;
        int type = testType;
        SpeedListener out = listener;
        new Thread(() -> {
            SpeedSample sample = new SpeedSample();
            sample.rxBytes = 0d;
            sample.txBytes = 0d;
            OkHttpClient client = new OkHttpClient();
            try {
                if ((type & 1) != 0) {
                    long start = System.nanoTime();
                    long bytes = 0;
                    byte[] buffer = new byte[65536];
                    try (Response r = client.newCall(new Request.Builder().url(target).build()).execute();
                         InputStream in = r.body().byteStream()) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            bytes += n;
                            sample.rxBytes = rate(bytes, start);
                            out.onSpeedUpdate(sample);
                        }
                    }
                }
                if ((type & 2) != 0) {
                    long start = System.nanoTime();
                    byte[] data = new byte[1 << 20];
                    client.newCall(new Request.Builder().url(target).post(RequestBody.create(data)).build()).execute().close();
                    sample.txBytes = rate(data.length, start);
                }
            } catch (IOException ignored) {
                // the rates measured so far are reported
            }
            out.onSpeedUpdate(sample);
        }).start();
    }

    private static double rate(long bytes, long startNanos) {
        return bytes * 8d * 1e9 / Math.max(1, System.nanoTime() - startNanos);
    }
}
