/*
 * Holds one user row's views, found by id once: a name, a second text view named logo, a subtitle,
 * a rounded image used as a colour background, and two container layouts. ItemClickListener and
 * ItemLongClickListener read this holder's binding position when they handle clicks.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import net.tivoraplayer.app.R;

public final class UserDetailHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView nameView;
    public final TextView logoView;
    public final TextView subtitleView;
    public final ImageViewRound colorBackground;
    public final RelativeLayout backgroundLayout;
    public final RelativeLayout listLayout;

    public UserDetailHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_users_list);
        logoView = itemView.findViewById(R.id.tv_users_logo);
        subtitleView = itemView.findViewById(R.id.tv_users_list_sub);
        colorBackground = itemView.findViewById(R.id.iv_color_bg);
        backgroundLayout = itemView.findViewById(R.id.rl_users_bg);
        listLayout = itemView.findViewById(R.id.rl_users_list);
    }
}
