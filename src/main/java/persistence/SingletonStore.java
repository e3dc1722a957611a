/*
 * Takes a SimpleStore as its only construction argument.
 */
package persistence;

// OneSignal-style store holding the single model of its backing store.
public class SingletonStore {
    public SingletonStore(SimpleStore store) {
    }
}
