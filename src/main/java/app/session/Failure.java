/*
 * Immutable holder of the failing request's integer error code.
 */
package app.session;

// Result of a session request that failed with an error code.
public final class Failure {
    public final int code;

    public Failure(int code) {
        this.code = code;
    }
}
