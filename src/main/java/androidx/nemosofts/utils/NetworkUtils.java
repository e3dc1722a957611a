/*
 * Tells whether the device is online and over which transport. Every check reads the capabilities
 * of the current default network afresh through active(). A missing connectivity service or no
 * capabilities makes every check return false.
 */
package androidx.nemosofts.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** State of the active network, from ConnectivityManager. */
public final class NetworkUtils {

    private static NetworkCapabilities active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result from here is read by every caller as not connected.
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public static boolean isConnected(Context context) {
        NetworkCapabilities caps = active(context);
        // NET_CAPABILITY_INTERNET means the network claims internet access; it is not the
        // validated capability, so a network that has not been validated can still pass.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkCapabilities caps = active(context);
        // Each transport check tests one flag on the same capabilities object, so more than one of
        // these methods can be true at once.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isConnectedMobile(Context context) {
        NetworkCapabilities caps = active(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isConnectedEthernet(Context context) {
        NetworkCapabilities caps = active(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    public static boolean isConnectedVpn(Context context) {
        NetworkCapabilities caps = active(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
