/*
 * Converts a duration and unit to milliseconds that fit in an int, rejecting negative, oversized
 * or sub-millisecond values.
 */
package app.time;

import java.util.concurrent.TimeUnit;

/** Timeout durations in milliseconds, checked as okhttp checks them. */
public final class Durations {
    private Durations() {
    }

    public static long toMillis(long duration, TimeUnit unit) {
        if (duration < 0) throw new IllegalArgumentException("timeout < 0");
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) throw new IllegalArgumentException("timeout too large");
        // A positive duration that rounds down to zero is rejected, e.g. 500 microseconds gives 0
        // ms and throws.
        if (millis == 0 && duration > 0) throw new IllegalArgumentException("timeout too small");
        return millis;
    }
}
