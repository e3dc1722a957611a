/*
 * Holds a screen or helper (ref) for a callback, as both a Picasso image Callback and a list
 * Listener. kind decides which callback does anything and what type ref must be.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.squareup.picasso.Callback;

import java.util.ArrayList;

import app.report.ReportDialog;
import net.tivoraplayer.app.R;
import provider.Listener;

// Holds a screen or a helper (ref) for a posted action or a callback; kind: 10 image load of an
// episode row (ref: the fallback run on error), 17 problem report sent (ref: the report dialog).
public class ActivityHolder implements Callback, Listener {
    public final Object ref;
    public final int kind;

    public ActivityHolder(Object ref, int kind) {
        this.ref = ref;
        this.kind = kind;
    }

    public ActivityHolder(Object ref) {
        this(ref, 0);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        // For kind 10, ref must be a Runnable; a failed image load runs it as the fallback.
        if (kind == 10) {
            ((Runnable) ref).run();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onListLoaded(ArrayList list, String status) {
        // For kind 17, ref must be a ReportDialog; status "1" shows "sent", anything else the
        // connection error, unless the dialog's screen is finishing.
        if (kind == 17) {
            Activity activity = ((ReportDialog) ref).activity;
            if (!activity.isFinishing()) {
                Toast.makeText(activity, "1".equals(status) ? R.string.report_sent : R.string.err_server_not_connected, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
