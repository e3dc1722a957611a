/*
 * Gathers the URL, method, headers, body and tag that Call copies into an okhttp Request. The
 * method starts as GET.
 */
package app.http;

import okhttp3.HttpUrl;

/** Collects url, method, headers, body and tag of a Call (okhttp's Request.Builder). */
public class RequestBuilder {
    public Request url;
    public String method = "GET";
    public Body body;
    public final Headers headers = new Headers();
    public Class<?> tagType;
    public Object tag;

    public RequestBuilder url(String url) {
        // HttpUrl.get throws IllegalArgumentException for text that is not a valid http or https
        // URL.
        this.url = new Request(HttpUrl.get(url));
        return this;
    }

    public RequestBuilder method(String method, Body body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public RequestBuilder body(Body body) {
        // Giving a body always switches the method to POST.
        return method("POST", body);
    }

    public RequestBuilder tag(Class<?> type, Object tag) {
        this.tagType = type;
        this.tag = tag;
        return this;
    }
}
