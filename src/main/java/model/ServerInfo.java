package model;

/** The panel's server_info of a login. */
public class ServerInfo {
    public String url;
    public String port;
    public String protocol;
    public String timezone;
}
