/*
 * Runs when the upgrade notice is declined. The notice is dismissed first and the splash then
 * moves on, so the next screen opens without the notice over it.
 */
package app.session;

import app.dialog.DialogUtil;

import lantevik.welmetro.activity.DialogActivity;

/** The upgrade notice declined: the notice closes and the splash goes on to the next screen. */
public final class DialogCallback {

    public final DialogActivity activity;
    public final int kind;

    public DialogCallback(DialogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onDismiss() {
        DialogUtil.dismiss();
        activity.navigateNext();
    }
}
