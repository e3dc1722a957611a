package app.ui.list;

import android.view.View;

import app.session.UserClickListener;

/**
 * Click handler for a user row. It passes holder.getBindingAdapterPosition() to the owner's listener, which must be a
 * UserClickListener or the cast throws.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final UsersAdapter owner;
    public final UserDetailHolder holder;

    public ItemClickListener(UsersAdapter owner, UserDetailHolder holder, int i) {
        this.kind = i;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int i = kind;
        UsersAdapter owner = this.owner;
        if (i == 0) {
            owner.listener.onUserClick(holder.getBindingAdapterPosition());
        } else {
            owner.listener.onUserClick(holder.getBindingAdapterPosition());
        }
    }
}
