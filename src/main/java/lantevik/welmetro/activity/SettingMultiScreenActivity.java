/*
 * Builds the multi-screen form from the stored prefs: a checkbox for the switch and three radio
 * buttons for 2, 3 or 4 panes. Tapping a button only changes selectedLayout in memory. The save
 * button hands the activity and the checkbox to ClickHandler, and refreshLayout is what later
 * writes the chosen count.
 */
package lantevik.welmetro.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import app.listeners.MultiScreenClickListener;
import app.welmetro.click.ClickHandler;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/** Multi-screen settings: the "is_screen" switch (ClickHandler kind 3) and the pane count, applied after the confirm dialog. */
public class SettingMultiScreenActivity extends BaseActivity {
    public SharedPref sharedPref;
    /**
     * The pane count picked on screen, from 2 to 4. It starts as the stored count and reaches the
     * prefs only through refreshLayout.
     */
    public int selectedLayout;
    public final int[] optionIds = {R.id.rb_one, R.id.rb_two, R.id.rb_three};

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_form;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this, 2);
        SharedPreferences prefs = sharedPref.sharedPreferences;
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.setting_multi_screen);
        CheckBox screenBox = findViewById(R.id.cbox_option);
        screenBox.setVisibility(View.VISIBLE);
        screenBox.setText(R.string.setting_multi_screen);
        screenBox.setChecked(prefs.getBoolean("is_screen", true));
        selectedLayout = prefs.getInt("screen_count", 4);
        // Button i shows count i + 2, so rb_one is 2 panes and rb_three is 4. The default of 4
        // therefore checks rb_three, and a stored count outside 2..4 leaves no button checked.
        for (int i = 0; i < 3; i++) {
            RadioButton button = findViewById(optionIds[i]);
            int count = i + 2;
            button.setText(getString(R.string.screen_count, count));
            button.setChecked(count == selectedLayout);
            // count is a fresh local on each pass, so each lambda keeps its own value.
            button.setOnClickListener(v -> selectedLayout = count);
        }
        findViewById(R.id.ll_btn_select).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_btn_select).setOnClickListener(new MultiScreenClickListener(this, 1));
        findViewById(R.id.iv_back_page).setOnClickListener(new MultiScreenClickListener(this, 0));
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickHandler(3, this, screenBox));
    }

    /** Stores the chosen pane count once the change is confirmed. */
    public void refreshLayout() {
        sharedPref.editor.putInt("screen_count", selectedLayout).apply();
    }
}
