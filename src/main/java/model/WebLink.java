/*
 * A mutable three-string record; fields left unset stay null.
 */
package model;

/** A web page of the menu; type "internal" opens it in the app. */
public class WebLink {
    public String title;
    public String url;
    public String type;
}
