/*
 * Turns a URL string into a Request. parse resolves the string against a base Request's url, or
 * parses it alone, and replaces the builder. build then appends any pending query pairs and wraps
 * the result. Call parse before build, because the default builder has no scheme or host and
 * okhttp cannot build it.
 */
package app.url;

import java.util.List;

import app.http.Request;
import okhttp3.HttpUrl;

/** Builds a Request URL (okhttp's HttpUrl.Builder); queryNamesAndValues holds encoded pairs to append. */
public class UrlBuilder {
    public HttpUrl.Builder builder = new HttpUrl.Builder();
    public List<String> queryNamesAndValues;

    public UrlBuilder(int kind) {
    }

    public UrlBuilder parse(Request base, String url) {
        // With a base, a relative string resolves against the base url. Without one, the string
        // must be absolute, or parse returns null and the method throws.
        HttpUrl parsed = base == null ? HttpUrl.parse(url) : base.url.resolve(url);
        if (parsed == null) throw new IllegalArgumentException("Invalid URL: " + url);
        builder = parsed.newBuilder();
        return this;
    }

    public Request build() {
        List<String> pairs = queryNamesAndValues;
        if (pairs != null) {
            // Pairs are read as name then value. An odd trailing name is skipped. The list is then
            // cleared so a second build doesn't append the pairs again.
            for (int i = 0; i + 1 < pairs.size(); i += 2) builder.addEncodedQueryParameter(pairs.get(i), pairs.get(i + 1));
            queryNamesAndValues = null;
        }
        return new Request(builder.build());
    }
}
