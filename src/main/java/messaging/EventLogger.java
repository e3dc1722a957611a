package messaging;

import app.session.TransportWrapper;

import java.util.concurrent.Executor;

// Logs in-app messaging events (impressions, clicks) through its transport.
public final class EventLogger {
    public final TransportWrapper transport;
    public final storage.CacheClient cacheClient;
    public final core.AppInstance app;
    public final display.ImageLoader imageLoader;
    public final clock.Clock clock;
    public final ListenerManager listeners;
    public final Executor executor;

    public EventLogger(TransportWrapper transport, storage.CacheClient cacheClient, core.AppInstance app, display.ImageLoader imageLoader, clock.Clock clock, ListenerManager listeners, Executor executor) {
        this.transport = transport;
        this.cacheClient = cacheClient;
        this.app = app;
        this.imageLoader = imageLoader;
        this.clock = clock;
        this.listeners = listeners;
        this.executor = executor;
    }
}
