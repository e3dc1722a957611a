/*
 * A single-method callback taking a SearchResult, so a lambda can implement it.
 */
package task;

/** Receives a search's result on the main thread. */
public interface SearchCallback {
    void onResult(SearchResult result);
}
