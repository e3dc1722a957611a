/*
 * createStore returns a new empty ArrayList on each call, typed as Object.
 */
package stores;

// OneSignal-style model store factory (ServiceSupplier kind 19).
public final class StoreFactory {
    public static Object createStore() { return new java.util.ArrayList<>(); }
}
