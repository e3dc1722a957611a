/*
 * Holds a user row's name text and its container layout, found by id once when the holder is
 * created so binding can set them directly.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.tivoraplayer.app.R;

public final class UserNameHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView nameView;
    public final RelativeLayout listLayout;

    public UserNameHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_users_name);
        listLayout = itemView.findViewById(R.id.rl_users_list);
    }
}
