/*
 * Handles a button on a launcher dialog. kind 0 finishes the launcher activity, and any other kind
 * calls its retry. The which argument is never read, so the listener acts the same on whatever
 * button it is attached to.
 */
package app.listeners;

import android.content.DialogInterface;

import lantevik.welmetro.activity.LauncherActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final LauncherActivity activity;

    public DialogClickListener(LauncherActivity launcherActivity, int kind) {
        this.kind = kind;
        this.activity = launcherActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                int defaultValue = LauncherActivity.DEFAULT_VALUE;
                this.activity.finish();
                break;
            }
            default: {
                int defaultValue = LauncherActivity.DEFAULT_VALUE;
                LauncherActivity launcherActivity = this.activity;
                launcherActivity.retry();
                break;
            }
        }
    }
}
