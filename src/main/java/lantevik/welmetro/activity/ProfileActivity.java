/*
 * Read-only account summary in landscape. onCreate reads profile name, user name, connection
 * counts, expiry, message and status from SharedPref once and writes them into text views; nothing
 * refreshes them later. A status of exactly "Active" shows the active badge, and any other value
 * hides the badge and shows the raw status text instead. The back key finishes the activity and
 * the home key calls ThemeHelper.openHome.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;

import lantevik.welmetro.utils.helper.ThemeHelper;

import app.listeners.InsetsPaddingListener;

import androidx.activity.EdgeToEdge;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

import header.HeaderUtils;

public class ProfileActivity extends BaseActivity {

    public SharedPref session;
    public TextView profileNameView, activeConnectionsView, cardExpiryView, cardNameView, profileNoteView, activeBadge, activeNoneView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(1));

        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);

        session = new SharedPref(this, 2);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        // On TV boxes the back arrow is hidden because the remote's back key, handled in
        // onKeyDown, does the same job.
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 18));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        profileNameView = findViewById(R.id.tv_profile_name);
        activeConnectionsView = findViewById(R.id.tv_active_connections);
        cardExpiryView = findViewById(R.id.tv_card_expiry);
        cardNameView = findViewById(R.id.card_any_name);
        profileNoteView = findViewById(R.id.tv_profile_note);
        activeBadge = findViewById(R.id.tv_active);
        activeNoneView = findViewById(R.id.tv_active_none);

        // Setting the values to the views
        profileNameView.setText(session.getProfileName());

        String activeCons = session.sharedPreferences.getString("active_cons", "");
        String maxConnections = session.sharedPreferences.getString("max_connections", "");
        // For example, stored values "2" and "5" show "2 / 5"; if both keys are missing the view
        // shows " / ".
        String connectionsText = activeCons + " / " + maxConnections;
        activeConnectionsView.setText(connectionsText);

        // The stored expiry value is turned into text with the pattern "MMMM dd, yyyy", a full
        // month name followed by day and year.
        String cardExpiryDate = FormatUtils.convertIntToDate(session.getExpDate(), "MMMM dd, yyyy");
        cardExpiryView.setText(cardExpiryDate);

        cardNameView.setText(session.getUserName());
        profileNoteView.setText(session.sharedPreferences.getString("message", ""));
        String status = session.sharedPreferences.getString("status", "");

        // The comparison is case-sensitive, so "active" or "ACTIVE" falls into the else branch and
        // is shown as plain text.
        if (status.equals("Active")) {
            activeBadge.setVisibility(View.VISIBLE);
            activeNoneView.setVisibility(View.GONE);
        } else {
            activeBadge.setVisibility(View.GONE);
            activeNoneView.setVisibility(View.VISIBLE);
            // With no stored status this sets an empty string, leaving the inactive view visible
            // but blank.
            activeNoneView.setText(status);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back simply closes this screen, returning to whichever activity started it.
                finish();
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_HOME) {
                    // The home key is consumed and routed to ThemeHelper.openHome rather than the
                    // default handling.
                    ThemeHelper.openHome(this);
                    return true;
                }
            }
        }
        // Key-up events and every key other than back and home fall through to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
