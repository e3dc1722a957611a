/*
 * An immutable login record: six final strings set once by the constructor. All are String, so
 * callers must pass the arguments in exactly this order; a swap still compiles.
 */
package model;

/** A login to save: the user's name for it, credentials, panel URL and type ("xui" or "stream"). */
public class LoginRequest {
    public final String id, anyName, userName, password, url, type;

    public LoginRequest(String id, String anyName, String userName, String password, String url, String type) {
        this.id = id;
        this.anyName = anyName;
        this.userName = userName;
        this.password = password;
        this.url = url;
        this.type = type;
    }
}
