/*
 * An Android Filter over a CategoryAdapter. performFiltering builds the matches from the adapter's
 * originalItems on the filter's worker thread, and publishResults swaps them into adapter.items on
 * the UI thread and refreshes the list. Because each pass starts again from originalItems,
 * successive queries never narrow an already filtered list.
 */
package app.ui.list;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.CategoryItem;

// Narrows a CategoryAdapter to the categories whose title contains the typed text.
public final class CategoryFilter extends Filter {
    public final CategoryAdapter adapter;

    /**
     * The kind argument is not stored.
     */
    public CategoryFilter(CategoryAdapter adapter, int kind) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List source = adapter.originalItems;
        List<Object> found = new ArrayList<>();
        // A null constraint becomes an empty query, and surrounding spaces are trimmed.
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        for (Object item : source) {
            String title = ((CategoryItem) item).name;
            // Case-insensitive substring match under Locale.ROOT, e.g. "sp" matches "Sports". An
            // empty query keeps every item, and a null title matches only then.
            if (query.isEmpty() || (title != null && title.toLowerCase(Locale.ROOT).contains(query))) {
                found.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the adapter's visible list; originalItems is left untouched.
        adapter.items = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
