/*
 * Wraps an okhttp Dispatcher. maxRequests is an open field that takes effect only when normalize
 * copies it into the wrapped dispatcher.
 */
package app.http;

/** okhttp's Dispatcher with maxRequests as an open field that normalize() applies. */
public class Dispatcher {
    public final okhttp3.Dispatcher dispatcher = new okhttp3.Dispatcher();
    public int maxRequests = 64;

    /** Bits of mask that are set keep okhttp's default (1 executor, 2 idle callback, 4 per-host limit). */
    public static void applyDefaults(Dispatcher d, Runnable idleCallback, Object executor, Integer maxPerHost, int mask) {
        // A clear bit 2 sets the idle callback; a clear bit 4 with a non-null maxPerHost sets the
        // per-host limit, so mask 6 leaves both at okhttp's defaults.
        if ((mask & 2) == 0) d.dispatcher.setIdleCallback(idleCallback);
        if ((mask & 4) == 0 && maxPerHost != null) d.dispatcher.setMaxRequestsPerHost(maxPerHost);
    }

    public void normalize() {
        // Changes to maxRequests do nothing until this runs; the starting 64 matches okhttp's own
        // default.
        dispatcher.setMaxRequests(maxRequests);
    }
}
