/*
 * Callback with the tapped catch-up category's list index.
 */
package app.ui.list;

// A tap on a catch-up category row; the index is into the adapter's list, or -1.
public interface CatchUpCategoryListener {
    void onCategoryClick(int position);
}
