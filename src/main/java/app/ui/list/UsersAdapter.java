/*
 * Shows the saved device users in a RecyclerView. Each row is inflated from row_users_list into a
 * UserDetailHolder and bound from the DeviceUser at its position. Taps go to an ItemClickListener
 * and long presses to an ItemLongClickListener; both get this adapter and the holder. The list is
 * kept by reference, so the row count follows whatever the caller puts in it.
 */
package app.ui.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.session.UserClickListener;
import app.util.LogFormat;
import model.DeviceUser;
import net.tivoraplayer.app.R;

// The saved users list: a tap logs in as that user, a long press opens the user's actions.
public final class UsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<DeviceUser> items;
    public final UserClickListener listener;

    public UsersAdapter(Context context, List<DeviceUser> items, UserClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the one layout, so viewType is not read.
        return new UserDetailHolder(LogFormat.inflate(parent, R.layout.row_users_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        UserDetailHolder holder = (UserDetailHolder) viewHolder;
        DeviceUser user = items.get(position);
        // The display name falls back to username when name is null or empty; for example name ""
        // with username "user1" shows "user1".
        String name = user.name == null || user.name.isEmpty() ? user.username : user.name;
        holder.nameView.setText(name);
        // The badge shows the first character upper-cased, so "user1" gives "U". A null or empty
        // name leaves the badge blank, which keeps substring from throwing.
        holder.logoView.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        holder.subtitleView.setText(user.serverUrl);
        // A new listener pair is set on every bind and replaces the pair left from the row's
        // previous item.
        holder.listLayout.setOnClickListener(new ItemClickListener(this, holder, 0));
        holder.listLayout.setOnLongClickListener(new ItemLongClickListener(this, holder, 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
