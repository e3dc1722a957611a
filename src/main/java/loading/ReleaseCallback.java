/*
 * Declares one no-argument hook, onPrepared, for implementers to supply.
 */
package loading;

// Called once a loader is released.
public interface ReleaseCallback {
    void onPrepared();
}
