/*
 * Lets the user pick one of three stream formats. The value saved in SharedPref checks the
 * matching radio button, and each button tap stores its index in selectedFormat. The save button
 * hands the activity and the SharedPref to ClickHandler kind 2. Nothing is saved until that button
 * is pressed; the back arrow only closes the screen.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import app.welmetro.click.ClickHandler;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/** Stream format: 0 default, 1 MPEG-TS, 2 HLS; saved by ClickHandler kind 2. */
public class SettingFormatActivity extends BaseActivity {
    public SharedPref sharedPref;
    public int selectedFormat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_form;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this, 2);
        selectedFormat = sharedPref.getStreamFormat();
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.setting_format);
        int[] ids = {R.id.rb_one, R.id.rb_two, R.id.rb_three};
        int[] titles = {R.string.format_default, R.string.format_ts, R.string.format_hls};
        // Button i stands for format i, so ids and titles must stay in the order default, TS, HLS.
        for (int i = 0; i < 3; i++) {
            RadioButton button = findViewById(ids[i]);
            button.setText(titles[i]);
            // A saved value outside 0–2 leaves every button unchecked.
            button.setChecked(i == selectedFormat);
            // Copied into an effectively final local so the lambda captures this iteration's
            // index.
            int format = i;
            button.setOnClickListener(v -> selectedFormat = format);
        }
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickHandler(2, this, sharedPref));
    }
}
