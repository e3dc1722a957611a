/*
 * Builds one OkHttpClient from a ClientBuilder's fields, with every time passed in milliseconds.
 */
package app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** HTTP client made from a ClientBuilder; okhttp does the work. */
public class HttpClient {
    public final OkHttpClient client;

    public HttpClient(ClientBuilder b) {
        TimeUnit ms = TimeUnit.MILLISECONDS;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(b.connectTimeout, ms).readTimeout(b.readTimeout, ms)
                .writeTimeout(b.writeTimeout, ms).callTimeout(b.callTimeout, ms)
                .retryOnConnectionFailure(b.retryOnConnectionFailure).followRedirects(b.followRedirects)
                .cache(b.cache);
        // Without a Dispatcher or pool, okhttp makes fresh ones, so such clients share no threads
        // or connections.
        if (b.dispatcher != null) builder.dispatcher(b.dispatcher.dispatcher);
        if (b.connectionPool != null) builder.connectionPool(b.connectionPool);
        client = builder.build();
    }
}
