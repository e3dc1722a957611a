/*
 * loadStore hands back a fresh empty ArrayList per call, typed as Object.
 */
package stores;

// OneSignal-style model store loader (ServiceSupplier kind 20).
public final class StoreLoader {
    public static Object loadStore() { return new java.util.ArrayList<>(); }
}
