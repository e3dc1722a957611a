package callback;

// VPN profile list listener; holds the profile screen.
public class ProfileCallback {
    public Object activity;
}
