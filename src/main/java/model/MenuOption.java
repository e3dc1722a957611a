/*
 * A single-field mutable record; title starts null until assigned.
 */
package model;

/** A login choice of the player chooser, matched by title. */
public class MenuOption {
    public String title;
}
