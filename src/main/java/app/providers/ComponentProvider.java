/*
 * Each call returns a new plain object that carries no state.
 */
package app.providers;

// OneSignal-style component factory (ServiceSupplier kind 14).
public final class ComponentProvider {
    public static Object createComponent() { return new Object(); }
}
