/*
 * Shows the stored decoder choice as two radio buttons, hardware or software, on the shared
 * settings form. The two buttons and the back arrow go to SettingPlayerClickListener with kinds 1,
 * 2 and 0. The save button hands the activity and its SharedPref to ClickHandler.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import app.listeners.SettingPlayerClickListener;
import app.welmetro.click.ClickHandler;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/** Player decoding: hardware (optionEnabled) or software; saved by ClickHandler kind 4. */
public class SettingPlayerActivity extends BaseActivity {
    public SharedPref sharedPref;
    /**
     * True for hardware and false for software; it starts from the stored "hardware_decoding"
     * value.
     */
    public boolean optionEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_form;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this, 2);
        // Hardware is the default when nothing is stored, so rb_one starts checked.
        optionEnabled = sharedPref.sharedPreferences.getBoolean("hardware_decoding", true);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.setting_player);
        RadioButton hardware = findViewById(R.id.rb_one), software = findViewById(R.id.rb_two);
        hardware.setText(R.string.decoder_hardware);
        software.setText(R.string.decoder_software);
        (optionEnabled ? hardware : software).setChecked(true);
        hardware.setOnClickListener(new SettingPlayerClickListener(this, 1));
        software.setOnClickListener(new SettingPlayerClickListener(this, 2));
        // The form has three radio slots and this choice needs only two.
        findViewById(R.id.rb_three).setVisibility(View.GONE);
        findViewById(R.id.iv_back_page).setOnClickListener(new SettingPlayerClickListener(this, 0));
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickHandler(4, this, sharedPref));
    }
}
