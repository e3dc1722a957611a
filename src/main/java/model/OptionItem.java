/*
 * A mutable pair of an int id, default 0, and a display title.
 */
package model;

/** A radio-button option. */
public class OptionItem {
    public int id;
    public String title;
}
