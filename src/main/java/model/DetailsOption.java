/*
 * A mutable record holding only a display title, null until assigned.
 */
package model;

/** A player choice on the details screen. */
public class DetailsOption {
    public String title;
}
