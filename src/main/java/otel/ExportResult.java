/*
 * isSuccess reads success under lock, so writers must also hold lock for readers to be sure of
 * seeing their update.
 */
package otel;

// Result of an OpenTelemetry export: success, or the error it failed with (read under lock).
public class ExportResult {
    public final Object lock = new Object();
    public Throwable error;
    public boolean success;

    public boolean isSuccess() {
        synchronized (lock) {
            return success;
        }
    }
}
