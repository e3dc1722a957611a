/*
 * Click handler for OpenVPNHelpActivity: kind 0 goes back, and any other kind opens the OpenVPN
 * app's store listing.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.activity.OpenVPNHelpActivity;

public final class OpenVPNHelpClickListener implements View.OnClickListener {

    public final int kind;
    public final OpenVPNHelpActivity activity;

    public OpenVPNHelpClickListener(OpenVPNHelpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // When from is "app" the help screen just closes; otherwise it reopens
                // OpenVPNActivity with CLEAR_TOP, which removes any activities above an existing
                // instance, and then closes itself. from must not be null.
                if (activity.from.equals("app")) {
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, OpenVPNActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            default:
                // open the OpenVPN app page in the store app, falling back to the web page
                try {
                    // The market: scheme works only when an app that handles it is installed;
                    // without one, startActivity throws ActivityNotFoundException and the https
                    // page is opened by whatever app handles such links.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=net.openvpn.openvpn"));
                    // NEW_TASK makes the store page start in its own task rather than on top of
                    // this screen's task.
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=net.openvpn.openvpn"));
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(webIntent);
                }
                break;
        }
    }
}
