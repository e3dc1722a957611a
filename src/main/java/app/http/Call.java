/*
 * Turns a RequestBuilder into an okhttp Request when constructed. The URL, headers, method, body
 * and optional tag are copied into okhttp's builder in one pass.
 */
package app.http;

/** A request ready to send (okhttp's Request). */
public class Call {
    public final okhttp3.Request request;

    @SuppressWarnings("unchecked")
    public Call(RequestBuilder b) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(b.url.url)
                .headers(b.headers.build()).method(b.method, b.body);
        // The tag is stored under its declared class so it can later be looked up by that class;
        // the unchecked cast only satisfies generics.
        if (b.tag != null) builder.tag((Class<Object>) b.tagType, b.tag);
        request = builder.build();
    }
}
