/*
 * Three stateless factories; each returns a new plain object and keeps no reference to it.
 */
package app.providers;

// OneSignal-style state factories (ServiceSupplier kinds 4 to 6); each call yields a fresh state holder.
public final class StateProvider {
    public static Object createState() { return new Object(); }
    public static Object createStateCopy() { return new Object(); }
    public static Object createStateHolder() { return new Object(); }
}
