/*
 * Click handler for the buttons of the upgrade notice. Whatever index it was made with, a click
 * calls the DialogCallback's onDismiss.
 */
package app.dialog;

import android.view.View;

import app.session.DialogCallback;

/** Close (0) and "no" (1) of the upgrade notice: both hand on to its DialogCallback. */
public final class CallbackClickListener implements View.OnClickListener {

    public final DialogCallback callback;
    public final int index;

    public CallbackClickListener(DialogCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // index is stored but not read here, so close and "no" act the same.
        callback.onDismiss();
    }
}
