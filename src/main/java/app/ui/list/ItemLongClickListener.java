/*
 * Every value of kind runs the same branch, so the long press behaves the same whatever the
 * constructor was given. The row position is read when the press happens, not when the listener is
 * built, so it still follows the row after items move.
 */
package app.ui.list;

import android.view.View;

import app.callbacks.ItemAction;
import app.dialogs.DialogHelper;

/**
 * Long press opens an action dialog for holder.getBindingAdapterPosition(), built with action code 3.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final UsersAdapter owner;
    public final UserDetailHolder holder;

    public ItemLongClickListener(UsersAdapter owner, UserDetailHolder holder, int i) {
        this.kind = i;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int i = kind;
        UsersAdapter owner = this.owner;
        if (i == 0) {
            DialogHelper.show(owner.context, new ItemAction(holder.getBindingAdapterPosition(), 3, owner));
        } else {
            DialogHelper.show(owner.context, new ItemAction(holder.getBindingAdapterPosition(), 3, owner));
        }
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // may still run afterwards.
        return false;
    }
}
