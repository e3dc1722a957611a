/*
 * Shows the actions for a long-pressed saved user as a two-item list. The item's owner must be a
 * UsersAdapter; its listener gets the choice along with the row position.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import app.session.UserClickListener;
import app.ui.list.UsersAdapter;
import app.callbacks.ItemAction;
import net.tivoraplayer.app.R;

// The actions offered for a long-pressed saved user: log in or delete.
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(Context context, ItemAction action) {
        // The listener is read when the dialog opens, so later changes to the adapter's listener
        // do not reach this dialog. An owner that is not a UsersAdapter throws ClassCastException.
        UserClickListener listener = ((UsersAdapter) action.owner).listener;
        new AlertDialog.Builder(context)
                .setItems(new CharSequence[]{context.getString(R.string.login), context.getString(R.string.delete)}, (dialog, which) -> {
                    // Index 0 is the login item, and any other index deletes, matching the order
                    // of the items array.
                    if (which == 0) {
                        listener.onUserClick(action.position);
                    } else {
                        listener.onUserDelete(action.position);
                    }
                })
                .show();
    }
}
