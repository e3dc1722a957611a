/*
 * A name and URL pair set by the constructor; both fields stay public and reassignable afterwards.
 */
package model;

/** A panel server offered on the login screen; an empty url means a URL typed by the user. */
public class DnsItem {
    public String name;
    public String url;

    public DnsItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
