/*
 * Gives subclasses a one-checkbox settings screen: they supply the title, the pref key and the
 * DispatchRunnable kind, and they may override isOn and save when the pref is not a boolean.
 * onCreate sets the checkbox through isOn. The save button writes the state through save, swaps
 * the save label for a spinner and posts the dispatch half a second later.
 */
package lantevik.welmetro.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

import ui.dispatch.DispatchRunnable;

/** A settings screen with one switch kept in a pref; save stores it and posts the screen's DispatchRunnable kind. */
public abstract class SettingToggleActivity extends BaseActivity {
    public SharedPref sharedPref;
    public CheckBox optionBox;

    public abstract int titleRes();

    public abstract String key();

    public abstract int saveKind();

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_form;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this, 2);
        ((TextView) findViewById(R.id.tv_page_title)).setText(titleRes());
        optionBox = findViewById(R.id.cbox_option);
        optionBox.setVisibility(View.VISIBLE);
        // Only the checkbox is used, so the radio group of the shared form is hidden.
        findViewById(R.id.rg_options).setVisibility(View.GONE);
        optionBox.setText(titleRes());
        optionBox.setChecked(isOn(sharedPref.sharedPreferences));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        findViewById(R.id.ll_btn_save).setOnClickListener(v -> {
            save(sharedPref.editor, optionBox.isChecked());
            findViewById(R.id.tv_save).setVisibility(View.GONE);
            findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
            // The click runs on the main thread, so this Handler posts back to that thread; the
            // spinner stays visible for the 500 ms delay.
            new Handler().postDelayed(new DispatchRunnable(this, saveKind()), 500);
        });
    }

    public boolean isOn(SharedPreferences prefs) {
        // A key that was never written reads as on.
        return prefs.getBoolean(key(), true);
    }

    public void save(SharedPreferences.Editor editor, boolean on) {
        editor.putBoolean(key(), on).apply();
    }
}
