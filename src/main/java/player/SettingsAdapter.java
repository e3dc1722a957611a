/*
 * Holds one String array, null until assigned.
 */
package player;

/** Settings popup rows: the sub-text shown under each row. */
public class SettingsAdapter {
    public String[] subTexts;
}
