/*
 * Callback for a tap on a list row, given as its adapter position.
 */
package app.callbacks;

// A tap on the list item at a position.
public interface ItemClickCallback {
    void onItemClick(int position);
}
