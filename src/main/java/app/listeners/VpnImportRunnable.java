/*
 * Runs on a worker thread to fetch a VPN profile over HTTP, then moves to the UI thread to store
 * and use it. Any failure ends in an empty config, which the UI step reports instead of saving.
 */
package app.listeners;

import android.net.Uri;

import androidx.nemosofts.material.Toasty;

import lantevik.welmetro.activity.OpenVPNActivity;
import net.tivoraplayer.app.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Off the UI thread: downloads the .ovpn profile at url, then on the UI thread saves it as a
// profile and connects (or reports that no config could be read).
public final class VpnImportRunnable implements Runnable {
    public final OpenVPNActivity activity;
    public final String url;
    public final String username;
    public final String password;

    public VpnImportRunnable(OpenVPNActivity activity, String url, String username, String password, int kind) {
        this.activity = activity;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        String config = "";
        // A blocking call, so run must not execute on the main thread; try-with-resources closes
        // the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                // A non-2xx status or a missing body keeps the config empty.
                config = response.body().string();
            }
        } catch (Exception ignored) {
            // An unreachable or invalid URL leaves the config empty.
        }
        // A final copy, because the lambda cannot capture the reassigned config.
        String fetched = config;
        activity.runOnUiThread(() -> {
            // The download may outlast the screen; a finished screen is left alone.
            if (activity.isFinishing()) {
                return;
            }
            if (fetched.trim().isEmpty()) {
                Toasty.makeText(activity, true, activity.getString(R.string.err_vpn_config_missing), 0);
                return;
            }
            // Taken from the URL path, so a path ending in /b.ovpn gives b.ovpn. A URL with no
            // path gives null, and the default name is used.
            String name = Uri.parse(url).getLastPathSegment();
            // Saved before connecting, with the same credentials that the connect call uses.
            activity.ovpnConfig = fetched;
            activity.saveProfile(username, password, fetched, name == null ? activity.getString(R.string.ovpn_file) : name);
            activity.connectVpn(fetched, username, password);
        });
    }
}
