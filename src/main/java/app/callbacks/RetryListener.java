/*
 * Called when the user presses retry on a list that failed to load.
 */
package app.callbacks;

// The retry button of a list that failed to load.
public interface RetryListener {
    void onRetry();
}
