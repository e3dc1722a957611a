/*
 * Posted with a delay from the splash, it replaces the splash with the next screen.
 */
package app.listeners;

import android.content.Intent;

import lantevik.welmetro.activity.DialogActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

/** The splash's delayed hand-off: 0 opens the single-stream screen, 1 the login chooser. */
public final class NextScreenRunnable implements Runnable {

    public final DialogActivity activity;
    public final int kind;

    public NextScreenRunnable(DialogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The splash may close before the delay ends; no screen is opened then.
        if (activity.isFinishing()) {
            return;
        }
        // Any kind other than 0 opens the login chooser.
        Intent intent = new Intent(activity, kind == 0 ? SingleStreamActivity.class : SelectPlayerActivity.class);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        // Finishing removes the splash from the back stack, so back does not return to it.
        activity.finish();
    }
}
