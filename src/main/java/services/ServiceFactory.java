/*
 * Both factories return a new plain Object on every call, never a shared instance.
 */
package services;

// OneSignal-style service factories (ServiceSupplier kinds 16 and 17).
public final class ServiceFactory {
    public static Object createService() { return new Object(); }
    public static Object createServiceClient() { return new Object(); }
}
