package app.ui.list;

// Callback interface used to notify position changes
public interface ItemSelectionCallback {
    /**
     * Receives an index into the adapter's original list, or -1 when the clicked id is not in it.
     */
    void onPositionChanged(int position);
}
