/*
 * Runs when the user confirms the multi-screen choice. It swaps the select label for a spinner and
 * schedules the layout rebuild on the main thread.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import lantevik.welmetro.activity.SettingMultiScreenActivity;
import net.tivoraplayer.app.R;
import ui.dispatch.DispatchRunnable;

// Multi-screen change confirmed: the button shows progress, then DispatchRunnable 28 rebuilds the layout.
public final class DialogResultCallback implements DialogInterface.OnClickListener {
    public final Object activity;

    public DialogResultCallback(Object activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored object must be a SettingMultiScreenActivity; any other type throws
        // ClassCastException here.
        SettingMultiScreenActivity screen = (SettingMultiScreenActivity) activity;
        screen.findViewById(R.id.tv_select).setVisibility(View.GONE);
        screen.findViewById(R.id.pb_select).setVisibility(View.VISIBLE);
        // The 500 ms delay lets the spinner be drawn before the rebuild work runs on the same main
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(new ActivityHolder(screen, 28), 28), 500);
    }
}
