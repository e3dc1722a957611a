/*
 * Re-filters a category adapter on every text change. adapterOf maps kind to the adapter and is
 * shared with the keyboard action handler.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.list.CategoryAdapter;
import fragment.CategoryFragment;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;

// Filters a category list as the search text changes. kind: 3 filter screen, 4 playlist filter
// screen, 7 the adapter itself, 9 the category fragment.
public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Any kind other than 3, 4 or 9 treats target as the adapter itself, and a target of the wrong
     * type throws ClassCastException. The screen fields may still be null before their adapter is
     * built.
     */
    static CategoryAdapter adapterOf(Object target, int kind) {
        switch (kind) {
            case 3:
                return ((FilterActivity) target).adapter;
            case 4:
                return ((FilterPlaylistActivity) target).adapter;
            case 9:
                return ((CategoryFragment) target).adapter;
            default:
                return (CategoryAdapter) target;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CategoryAdapter adapter = adapterOf(target, kind);
        if (adapter != null) {
            // The full current text is passed each time, not just the change, so deleting
            // characters widens the list again.
            adapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
