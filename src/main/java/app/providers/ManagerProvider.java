/*
 * Factories with no shared state: every call allocates a new instance and nothing is cached. All
 * of them return plain objects except createQueue, which returns an empty ArrayDeque.
 */
package app.providers;

// OneSignal-style manager factories (ServiceSupplier kinds 7 to 13); each call yields a fresh service object.
public final class ManagerProvider {
    public static Object createManager() { return new Object(); }
    public static Object createListener() { return new Object(); }
    public static Object createHandler() { return new Object(); }
    public static Object createQueue() { return new java.util.ArrayDeque<>(); }
    public static Object createClient() { return new Object(); }
    public static Object createController() { return new Object(); }
    public static Object createProcessor() { return new Object(); }
}
