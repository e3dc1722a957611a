/*
 * Pairs a screen with its option list so the row click dispatchers can resolve a clicked position.
 * items is an untyped list whose element type the readers decide.
 */
package app.listeners;

import android.app.Activity;

import java.util.ArrayList;

// A menu screen and its options, read by the row click dispatchers (settings rows, login chooser).
public final class SettingListener {
    public final Activity activity;
    public final ArrayList items;

    public SettingListener(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }
}
