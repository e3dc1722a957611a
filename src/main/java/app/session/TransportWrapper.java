package app.session;

import components.RequestBuilder;

// The in-app messaging transport handed to its event logger.
public final class TransportWrapper {
    public final RequestBuilder transport;

    public TransportWrapper(RequestBuilder transport, int kind) {
        this.transport = transport;
    }
}
