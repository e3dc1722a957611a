/*
 * Runs the landscape sign-in screen, where a user enters a name, user name, password and URL and
 * may pick a DNS entry from a horizontal list. An intent extra "from" equal to "stream" clears
 * isXui. That switches the preference flag and the database table used to fill the DNS list, and
 * hides the lines button. Button clicks go to SignInClickListener instances with action codes 0 to
 * 3. setAddProgress swaps the add icon and its spinner, and the back key opens an exit dialog
 * instead of closing the screen.
 */
package lantevik.welmetro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import app.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.utils.helper.ThemeHelper;

import androidx.activity.EdgeToEdge;

import java.util.ArrayList;

import session.ActivityCallback;

import prefs.SharedPref;

import header.HeaderUtils;

import app.welmetro.click.ClickHandler;

import lantevik.welmetro.utils.helper.DatabaseHelper;

import net.tivoraplayer.app.R;

import listeners.SignInClickListener;
import app.listeners.InsetsPaddingListener;

import adapter.DnsAdapter;

import androidx.core.view.ViewCompat;

import app.utils.StringFormatter;

import app.dialogs.AppDialogs;

import model.DnsItem;

public class SignInActivity extends BaseActivity {

    public EditText anyNameField, userNameField, passwordField, urlField;
    /**
     * Starts false, so the toggle icon below begins as the visibility-off image.
     */
    public boolean passwordVisible = false;
    public SharedPref prefManager;
    public ProgressDialog progressDialog;
    public LinearLayout urlLayout;
    public RecyclerView dnsList;
    public DatabaseHelper dbHelper;
    public DnsAdapter dnsAdapter;
    /**
     * True unless the launching intent marks the stream path; it picks the DNS table and
     * preference flag and affects the lines button.
     */
    public boolean isXui = true;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(16));
        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);
        HeaderUtils.applyHeaderBackground(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        Intent in = this.getIntent();
        String from = in.getStringExtra("from");
        // from is checked for null first, so an intent without the extra keeps isXui true.
        if (from != null && from.equals("stream")) {
            isXui = false;
        }

        progressDialog = new ProgressDialog(SignInActivity.this);

        prefManager = new SharedPref(SignInActivity.this, 2);
        dbHelper = new DatabaseHelper(SignInActivity.this);

        // Initializes Variable.
        urlLayout = findViewById(R.id.ll_url);
        anyNameField = findViewById(R.id.et_any_name);
        userNameField = findViewById(R.id.et_user_name);
        passwordField = findViewById(R.id.et_login_password);
        urlField = findViewById(R.id.et_url);
        ImageView passwordToggle = findViewById(R.id.iv_visibility);

        passwordToggle.setImageResource(passwordVisible ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);

        passwordToggle.setOnClickListener(new ClickHandler(6, this, passwordToggle));

        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.btn_list_users).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInClickListener(this, 2));
        findViewById(R.id.btn_vpn).setVisibility(StringFormatter.prefEquals(prefManager.sharedPreferences, "is_oven", true, Boolean.TRUE) ? View.VISIBLE : View.GONE);
        // Boolean.FALSE.equals is false for both TRUE and null, so the button is hidden only by a
        // stored FALSE for is_trial or by a non-xui launch.
        if (!isXui || Boolean.FALSE.equals(prefManager.getStoredBoolean("is_trial"))) {
            findViewById(R.id.btn_lines).setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden.
        findViewById(R.id.btn_lines).setOnClickListener(new SignInClickListener(this, 3));

        if (DeviceUtils.isTvBox(this)) {
            anyNameField.requestFocus();
        }

        dnsList = findViewById(R.id.rv_dns);
        dnsList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dnsList.setLayoutManager(linearLayoutManager);
        dnsList.setNestedScrollingEnabled(false);

        // Add default DNS item
        ArrayList<DnsItem> dnsItems = new ArrayList<>();
        // External, with an empty value, always sits at index 0 ahead of any database entries, so
        // the list has at least one item.
        dnsItems.add(new DnsItem("External", ""));

        // Try to fetch and add DNS items from the database
        try {
            // Example: a launch with from=stream reads tbl_dns_stream, and only when is_stream_dns
            // is true.
            String dbName = isXui ? "tbl_dns_xui" : "tbl_dns_stream";
            String dnsStatus = isXui ? "is_xui_dns" : "is_stream_dns";

            if (prefManager.sharedPreferences.getBoolean(dnsStatus, false)) {
                ArrayList<DnsItem> dnsList = new ArrayList<>(dbHelper.getDnsList(dbName));

                // Add items if the list is not empty
                if (!dnsList.isEmpty()) {
                    dnsItems.addAll(dnsList);
                }
            } else { // If DNS feature is disabled, hide the list
                // Here dnsList names the RecyclerView field; the local list of the same name is
                // scoped to the if branch above.
                dnsList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Errors while reading the DNS list are ignored
        }

        // Pass the initialized ArrayList to the DnsAdapter
        dnsAdapter = new DnsAdapter(SignInActivity.this, dnsItems, new ActivityCallback(this, 21));

        // Whether reading was skipped or failed, the adapter still receives at least the External
        // item.
        dnsList.setAdapter(dnsAdapter);

        // Selecting position 0 marks External as the starting choice, and notifyDataSetChanged
        // redraws the rows so the selection shows.
        dnsAdapter.selectedPosition = 0;
        dnsAdapter.notifyDataSetChanged();

        OnBackPressedCallback callback = new BackPressCallback(this, 14);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * true restores the add icon, hides the spinner and, on a TV box, moves focus back to the add
     * button; false shows the spinner in place of the icon.
     */
    public final void setAddProgress(boolean isAdd) {
        if (isAdd) {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        } else {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Only the key-down of BACK is consumed and opens the exit dialog; other keys and the
        // key-up go to the base class.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            AppDialogs.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
