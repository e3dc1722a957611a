package model;

/** An account bound to this device id. */
public class DeviceUser {
    public String name;
    public String serverUrl;
    public String username;
    public String password;
}
