/*
 * A mutable account record whose fields SharedPref.saveAuth copies one-to-one into preference
 * keys; counts are kept as strings.
 */
package model;

/** The panel's user_info of a login. */
public class UserInfo {
    public String username;
    public String password;
    public String message;
    public String status;
    public String expDate;
    public String activeCons;
    public String maxConnections;
}
