/*
 * Both lists start empty rather than null, so rows can be filled with add() at once; type starts
 * null.
 */
package model;

import java.util.ArrayList;

/** A row of the home screen: type "logo" shows categories as a carousel, "listings" shows EPG items. */
public class HomeSection {
    public String type;
    public ArrayList<StreamItem> categories = new ArrayList<>();
    public ArrayList<EpgItem> items = new ArrayList<>();
}
