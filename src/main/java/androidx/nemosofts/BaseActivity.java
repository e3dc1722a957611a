/*
 * Activity base that fixes night mode before the context attaches, then inflates the subclass's
 * layout in onCreate.
 */
package androidx.nemosofts;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.nemosofts.theme.ThemeEngine;

/**
 * Base of the app's screens: sets the content view from the subclass's layout id, so subclasses
 * look up their views right after super.onCreate. Each screen is night or day by ThemeEngine's
 * dark flag, so the theme's text is light on the dark pages and dark on the classic one.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Layout resource id passed to setContentView once per onCreate.
     */
    public abstract int getLayoutId();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Set before super.attachBaseContext so the delegate applies it when the configuration is
        // first built. The flag is read per attach, so a theme change reaches only activities
        // attached afterwards.
        getDelegate().setLocalNightMode(new ThemeEngine(newBase).isDarkMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
