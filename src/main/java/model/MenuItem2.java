package model;

/** A menu or settings row. */
public class MenuItem2 {
    public String title;
    public int iconRes;
}
