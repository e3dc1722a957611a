/*
 * loadModel returns a new empty HashMap on each call, typed as Object.
 */
package models;

// OneSignal-style model loader (ServiceSupplier kind 25).
public final class ModelLoader {
    public static Object loadModel() { return new java.util.HashMap<>(); }
}
