/*
 * Callback asking the list's owner to load the next page.
 */
package app.interfaces;

// The list asks for its next page.
public interface LoadMoreListener {
    void onLoadMore();
}
