/*
 * Keeps a SectionAdapter and a SectionHolder together in two final fields.
 */
package app.ui.list;

public final class CategoryPair {
    public final SectionAdapter category;
    public final SectionHolder target;

    public CategoryPair(SectionAdapter category, SectionHolder target) {
        this.category = category;
        this.target = target;
    }
}
