/*
 * Declares a final type whose one constructor takes seven collaborators, from transport and cache
 * to clock and executor; it offers no methods.
 */
package messaging;

import app.session.TransportWrapper;

import java.util.concurrent.Executor;

// Logs in-app messaging events (impressions, clicks) through its transport; the app logs none.
public final class EventLogger {

    public EventLogger(TransportWrapper transport, storage.CacheClient cacheClient, core.AppInstance app, display.ImageLoader imageLoader, clock.Clock clock, ListenerManager listeners, Executor executor) {
    }
}
