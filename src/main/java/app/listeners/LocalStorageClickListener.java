/*
 * One listener class serves the screen's two buttons and tells them apart by kind; any kind other
 * than 0 opens the exit confirmation.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.LocalStorageActivity;
import app.dialogs.AppDialogs;

// Buttons of the local storage screen: 0 pick a video from another app, 1 leave the app.
public final class LocalStorageClickListener implements View.OnClickListener {
    public final LocalStorageActivity activity;
    public final int kind;

    public LocalStorageClickListener(LocalStorageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // Asks any app that can return video content; the chosen item arrives in
            // pickerLauncher's result callback.
            activity.pickerLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"));
        } else {
            AppDialogs.showExitDialog(activity);
        }
    }
}
