package app.network;

import net.Headers;
import net.RequestBuilder;

import util.HeaderUtils;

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
        String value = (String) item;
        Headers headers = (Headers) builder.headers;
        HeaderUtils.checkName(key);
        HeaderUtils.checkValue(value, key);
        HeaderUtils.addLenient(headers, key, value);
    }
}
