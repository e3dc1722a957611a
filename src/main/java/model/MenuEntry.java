/*
 * A mutable row record pairing a title with an icon resource id that defaults to 0.
 */
package model;

/** A menu or settings row. */
public class MenuEntry {
    public String title;
    public int iconRes;
}
