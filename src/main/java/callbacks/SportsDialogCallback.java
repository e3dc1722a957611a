/*
 * Dialog button listener. Whichever button it is on and whatever which is, it shows the live
 * progress bar and then calls refreshLiveTv, the same two steps as the live tile's refresh click.
 */
package callbacks;

import android.content.DialogInterface;
import android.view.View;

import lantevik.welmetro.activity.ui.SportsActivity;

// "Live TV data required" answered with update: the live list is downloaded.
public final class SportsDialogCallback implements DialogInterface.OnClickListener {
    public final SportsActivity activity;

    public SportsDialogCallback(SportsActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The bar is made visible first so feedback appears before the download begins.
        activity.liveProgressBar.setVisibility(View.VISIBLE);
        activity.refreshLiveTv();
    }
}
