/*
 * Fluent ClientBuilder: c, d and e set the connect, read and write timeouts, b turns on retry, and
 * a builds an a0_2 from this builder.
 */
package cl;

import java.util.concurrent.TimeUnit;

import app.http.ClientBuilder;
import app.time.Durations;

/** ClientBuilder under its shrunk name: c connect, d read, e write timeout; a() builds. */
public class z_2 extends ClientBuilder {
    public z_2 c(long timeout, TimeUnit unit) {
        connectTimeout(timeout, unit);
        return this;
    }

    public z_2 d(long timeout, TimeUnit unit) {
        readTimeout(timeout, unit);
        return this;
    }

    public z_2 e(long timeout, TimeUnit unit) {
        // The write timeout is stored straight in milliseconds through Durations.toMillis, while
        // connect and read go through their setters.
        writeTimeout = Durations.toMillis(timeout, unit);
        return this;
    }

    /** Retries once on a failed connection. */
    public z_2 b() {
        retryOnConnectionFailure = true;
        return this;
    }

    public a0_2 a() {
        return new a0_2(this);
    }
}
