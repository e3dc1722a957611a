/*
 * fail always throws IllegalArgumentException; failUnsupported delegates to it, so it throws that
 * same type. owner is fixed at construction.
 */
package util;

// Argument failures, and a handler object tagged with a kind or its owner.
public final class MultiHandler {
    public final Object owner;

    public MultiHandler(Object owner) {
        this.owner = owner;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failUnsupported(String message) {
        fail(message);
    }
}
