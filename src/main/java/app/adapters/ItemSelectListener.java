/*
 * Callback for list focus moving to a row, given as its adapter position.
 */
package app.adapters;

// The list selection (focus) moved to a position.
public interface ItemSelectListener {
    void onItemSelect(int position);
}
