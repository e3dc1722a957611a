/*
 * A mutable record read by SharedPref.saveAuth, which stores its timezone under server_timezone.
 */
package model;

/** The panel's server_info of a login: its timezone is kept. */
public class ServerInfo {
    public String timezone;
}
