/*
 * Throws NullPointerException with the given message; it never returns normally.
 */
package app.checks;

// RxJava-style argument check failure.
public final class Checks {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
