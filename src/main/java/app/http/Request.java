package app.http;

import app.url.UrlBuilder;
import okhttp3.HttpUrl;

/** A parsed http(s) URL (okhttp's HttpUrl). */
public class Request {
    public final HttpUrl url;

    /**
     * Wraps a parsed okhttp URL; newBuilder hands back an editable copy.
     */
    public Request(HttpUrl url) {
        this.url = url;
    }

    public UrlBuilder newBuilder() {
        UrlBuilder builder = new UrlBuilder(0);
        // Editing starts from this URL's own builder, and since HttpUrl is immutable this Request
        // is left unchanged.
        builder.builder = url.newBuilder();
        return builder;
    }
}
