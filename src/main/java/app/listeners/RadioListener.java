/*
 * Holds only a reference to the radio screen and keeps no state of its own.
 */
package app.listeners;

import lantevik.welmetro.activity.RadioActivity;

// The radio screen behind its station grid and category list.
public final class RadioListener {
    public final RadioActivity activity;

    public RadioListener(RadioActivity activity) {
        this.activity = activity;
    }
}
