/*
 * A plain category record: the constructor sets id and name, and the mutable selected flag starts
 * false, as Java's default.
 */
package model;

/** A live, movie or series category; ids "01" to "04" are the fixed favourite/recent entries. */
public class CategoryItem {
    public String id;
    public String name;
    public boolean selected;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
