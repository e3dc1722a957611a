/*
 * Shows a landscape screen where the user types an activation code, with buttons for adding,
 * listing users and an optional VPN entry. Each button is handled by a SignInCodeClickListener
 * that gets this activity and an action code. The API helper, database helper, preferences and
 * progress dialog are public fields set in onCreate, before any button can be clicked.
 */
package lantevik.welmetro.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import app.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import lantevik.welmetro.utils.helper.ThemeHelper;

import androidx.activity.EdgeToEdge;

import prefs.SharedPref;

import header.HeaderUtils;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.DatabaseHelper;

import net.tivoraplayer.app.R;

import listeners.SignInCodeClickListener;
import app.listeners.InsetsPaddingListener;

import androidx.core.view.ViewCompat;

import app.utils.StringFormatter;

public class SignInCodeActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public EditText loginCode;
    public ProgressDialog progressDialog;
    public SharedPref prefManager;
    public ApiHelper apiHelper;
    public DatabaseHelper dbHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_code;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(17));
        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);
        HeaderUtils.applyHeaderBackground(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        progressDialog = new ProgressDialog(SignInCodeActivity.this);

        apiHelper = new ApiHelper(SignInCodeActivity.this);
        prefManager = new SharedPref(SignInCodeActivity.this, 2);
        dbHelper = new DatabaseHelper(SignInCodeActivity.this);

        loginCode = findViewById(R.id.et_activation_code);

        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInCodeClickListener(this, 0));
        findViewById(R.id.btn_list_users).setOnClickListener(new SignInCodeClickListener(this, 1));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInCodeClickListener(this, 2));
        // The VPN button is visible only when StringFormatter.prefEquals matches the is_oven
        // preference against TRUE; otherwise it is removed from the layout.
        findViewById(R.id.btn_vpn).setVisibility(StringFormatter.prefEquals(prefManager.sharedPreferences, "is_oven", true, Boolean.TRUE) ? View.VISIBLE : View.GONE);

        // On a TV box the code field takes initial focus.
        if (DeviceUtils.isTvBox(this)) {
            loginCode.requestFocus();
        }

        // Back presses go to BackPressCallback with code 15, registered against this activity's
        // lifecycle.
        OnBackPressedCallback callback = new BackPressCallback(this, 15);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
