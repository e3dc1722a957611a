/*
 * Selection callback tied to one category fragment: a valid position becomes the fragment's
 * selection, and its list scrolls there.
 */
package fragment;

import app.ui.list.ItemSelectionCallback;

// Category picked in a fragment's list: selects it and refreshes the view.
public final class FragmentCallback implements ItemSelectionCallback {
    public final CategoryFragment fragment;
    public final int kind;

    public FragmentCallback(CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPositionChanged(int position) {
        // Negative positions such as RecyclerView.NO_POSITION (−1) are dropped, so
        // scrollToPosition never receives one.
        if (position < 0) return;
        fragment.selectedPosition = position;
        fragment.updateView();
    }
}
