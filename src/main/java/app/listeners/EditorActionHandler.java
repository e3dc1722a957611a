/*
 * Handles the keyboard's action key for a category search field. It re-runs the list filter with
 * the current text and then closes the soft keyboard.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.ui.list.CategoryAdapter;

// The search key of a category search field: filters with the text and hides the keyboard.
// kind as in SearchTextWatcher.
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only search and done are handled; returning false for any other action leaves it to the
        // platform's default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Resolved through the same kind mapping as the text watcher. A null adapter, as before
        // the list is built, skips filtering but still hides the keyboard.
        CategoryAdapter adapter = SearchTextWatcher.adapterOf(target, kind);
        if (adapter != null) {
            adapter.getFilter().filter(view.getText());
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return true;
    }
}
