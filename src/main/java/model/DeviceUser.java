/*
 * A mutable record of a login's name, server URL, credentials and type; every field starts null.
 */
package model;

/** An account bound to this device id, or a saved login (type "xui" or "stream"). */
public class DeviceUser {
    public String name;
    public String serverUrl;
    public String username;
    public String password;
    public String type;
}
