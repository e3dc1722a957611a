/*
 * Has two roles chosen by kind. As a list Listener, it shows the live bar, then settles it through
 * SportsLoadCallback.stored with key date_tv. As a LoginListener, it saves the refreshed user and
 * server info when login returns status "1".
 */
package callbacks;

import android.view.View;

import java.util.ArrayList;

import interfaces.LoginListener;
import lantevik.welmetro.activity.ui.SportsActivity;
import model.ServerInfo;
import model.UserInfo;
import provider.Listener;

// Sports home loads. kind 0: the live list was downloaded and stored; kind 1: the start-up login
// refreshed the account details.
public final class SportsLoadListener implements Listener, LoginListener {
    public final SportsActivity activity;
    public final int kind;

    public SportsLoadListener(SportsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (kind == 0) {
            activity.liveProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListLoaded(ArrayList list, String status) {
        // Once the screen is finishing, the bar and date are left unchanged.
        if (!activity.isFinishing()) {
            SportsLoadCallback.stored(activity, "date_tv", activity.liveProgressBar, status);
        }
    }

    @Override
    public void onLoginResult(String status, UserInfo userInfo, ServerInfo serverInfo, String formats) {
        // A failed login or a finishing screen leaves the stored auth as it was.
        if ("1".equals(status) && !activity.isFinishing()) {
            activity.settings.saveAuth(userInfo, serverInfo);
        }
    }
}
