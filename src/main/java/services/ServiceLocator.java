/*
 * locateService returns a fresh plain Object on each call.
 */
package services;

// OneSignal-style service lookup (ServiceSupplier kind 18).
public final class ServiceLocator {
    public static Object locateService() { return new Object(); }
}
