/*
 * A mutable id and name pair; both start null until assigned.
 */
package model;

/** A season or catch-up day; id "0" cannot be selected. */
public class GroupItem {
    public String id;
    public String name;
}
