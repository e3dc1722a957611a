/*
 * Four static factories, each returning a fresh, unshared empty HashMap typed as Object, so
 * callers must cast the result.
 */
package models;

// OneSignal-style model factories (ServiceSupplier kinds 21 to 24).
public final class ModelFactory {
    public static Object createModel() { return new java.util.HashMap<>(); }
    public static Object createDefaultModel() { return new java.util.HashMap<>(); }
    public static Object createEmptyModel() { return new java.util.HashMap<>(); }
    public static Object createSharedModel() { return new java.util.HashMap<>(); }
}
