/*
 * A task ends with onSuccess or onError; neither gets any details.
 */
package callback;

// End of a task shown with a progress bar.
public interface ProgressCallback {
    void onSuccess();

    void onError();
}
