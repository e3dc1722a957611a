/*
 * Shows the stored clock format as two radio buttons, 12-hour first, on the shared settings form.
 * The two buttons and the back arrow go to SettingTimeFormatClickListener with kinds 1, 2 and 0.
 * The save button hands the activity and its SharedPref to ClickHandler.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import app.listeners.SettingTimeFormatClickListener;
import app.welmetro.click.ClickHandler;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/** Clock format: 24-hour when optionEnabled, else 12-hour; saved by ClickHandler kind 5. */
public class SettingTimeFormatActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public SharedPref sharedPref;
    public boolean optionEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_form;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this, 2);
        // Nothing stored means false, so the 12-hour button starts checked.
        optionEnabled = sharedPref.sharedPreferences.getBoolean("time_format", false);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.setting_time_format);
        RadioButton twelve = findViewById(R.id.rb_one), twentyFour = findViewById(R.id.rb_two);
        twelve.setText(R.string.time_12);
        twentyFour.setText(R.string.time_24);
        (optionEnabled ? twentyFour : twelve).setChecked(true);
        // Kind 1 belongs to 12-hour and kind 2 to 24-hour, matching the order the buttons are laid
        // out in.
        twelve.setOnClickListener(new SettingTimeFormatClickListener(this, 1));
        twentyFour.setOnClickListener(new SettingTimeFormatClickListener(this, 2));
        // There are only two formats, so the third radio slot of the form is hidden.
        findViewById(R.id.rb_three).setVisibility(View.GONE);
        findViewById(R.id.iv_back_page).setOnClickListener(new SettingTimeFormatClickListener(this, 0));
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickHandler(5, this, sharedPref));
    }
}
