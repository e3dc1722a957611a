/*
 * Static factory that returns a new plain Object on every call.
 */
package features;

// OneSignal-style feature factory (ServiceSupplier kind 15).
public final class FeatureProvider {
    public static Object createFeature() { return new Object(); }
}
