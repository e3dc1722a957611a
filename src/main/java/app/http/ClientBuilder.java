/*
 * Holds client settings in public fields, with times in milliseconds; HttpClient reads them once
 * when it is built. The three I/O timeouts default to 10 s. callTimeout defaults to 0, which
 * okhttp treats as no overall limit.
 */
package app.http;

import java.util.concurrent.TimeUnit;

import app.time.Durations;
import okhttp3.Cache;
import okhttp3.ConnectionPool;

/** Settings for an HttpClient (okhttp's OkHttpClient.Builder with open fields; times in ms). */
public class ClientBuilder {
    public long connectTimeout = 10_000L, readTimeout = 10_000L, writeTimeout = 10_000L, callTimeout;
    public Dispatcher dispatcher;
    public boolean retryOnConnectionFailure = true, followRedirects = true;
    public ConnectionPool connectionPool;
    public Cache cache;

    public ClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        // Durations.toMillis gives the value kept in this millisecond field; readTimeout follows
        // the same path.
        connectTimeout = Durations.toMillis(timeout, unit);
        return this;
    }

    public ClientBuilder readTimeout(long timeout, TimeUnit unit) {
        readTimeout = Durations.toMillis(timeout, unit);
        return this;
    }
}
