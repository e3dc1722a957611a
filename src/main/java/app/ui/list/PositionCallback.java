package app.ui.list;

// Callback interface used to notify position changes
public interface PositionCallback {
    /**
     * Called with the new position when the selection moves.
     */
    void onPositionChanged(int position);
}
