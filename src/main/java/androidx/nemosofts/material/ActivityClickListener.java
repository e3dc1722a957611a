/*
 * Performs one of a few screen actions on a single Activity when a view is clicked, chosen by an
 * integer code fixed at construction; codes 2, 3 and every other value besides 0 and 1 close the
 * screen or open a web page.
 */
package androidx.nemosofts.material;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lantevik.welmetro.activity.WebActivity;

import config.AppConfig;

import util.ActivityCloseHelper;

public final class ActivityClickListener implements View.OnClickListener {

    public final int actionType;
    public final Activity activity;

    public ActivityClickListener(Activity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0 -> Toasty.onActivityClick(activity, view);
            case 1 -> Toasty.onActivityViewClick(activity, view);
            case 2 -> {
                // The close helper is told before finish, so its work runs while the activity is
                // still alive.
                ActivityCloseHelper.onClose();
                activity.finish();
            }
            case 3 -> {
                // "external" hands the configured address to any app that handles ACTION_VIEW; any
                // other mode opens it in the in-app web screen with the configured title.
                if (AppConfig.linkOpenMode.equals("external")) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.webUrl)));
                } else {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("web_url", AppConfig.webUrl);
                    intent.putExtra("page_title", AppConfig.webTitle);
                    activity.startActivity(intent);
                }
            }
            // Any code other than 0 to 3 closes exactly like code 2.
            default -> {
                ActivityCloseHelper.onClose();
                activity.finish();
            }
        }
    }
}
