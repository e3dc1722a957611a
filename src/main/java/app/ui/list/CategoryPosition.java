/*
 * Keeps a SectionAdapter and an int position together, both fixed at construction.
 */
package app.ui.list;

public final class CategoryPosition {
    public final SectionAdapter adapter;
    public final int position;

    public CategoryPosition(SectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
