/*
 * create() returns the JVM's single Runtime instance, the same object on every call.
 */
package runtime;

// OneSignal-style runtime factory (ServiceSupplier kind 27).
public final class RuntimeFactory {
    public static Object create() { return Runtime.getRuntime(); }
}
