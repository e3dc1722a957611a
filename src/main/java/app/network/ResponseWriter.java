/*
 * A Consumer that adds each accepted value as a header under one fixed key on the builder's
 * headers, checking the name and value first.
 */
package app.network;

import app.headers.HeaderUtils;
import app.http.Headers;
import app.http.RequestBuilder;

import java.util.function.Consumer;

public final class ResponseWriter implements Consumer {

    public final RequestBuilder builder;
    public final String key;

    public ResponseWriter(RequestBuilder builder, String key) {
        this.builder = builder;
        this.key = key;
    }

    @Override
    public final void accept(Object item) {
        RequestBuilder builder = this.builder;
        String key = this.key;
        // Each item must be a String, or the cast throws.
        String value = (String) item;
        Headers headers = builder.headers;
        // The checks run before the add, so an unchecked pair never reaches the headers.
        HeaderUtils.checkName(key);
        HeaderUtils.checkValue(value, key);
        HeaderUtils.addHeader(headers, key, value);
    }
}
