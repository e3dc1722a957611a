/*
 * Keeps one row's label text, icon image and container layout, looking each up once by id when the
 * row view is created so that binding can reuse the references without searching the view tree
 * again.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.tivoraplayer.app.R;

public final class CatchUpHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView label;
    public final ImageView icon;
    public final RelativeLayout layout;

    public CatchUpHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.tv_cat);
        icon = itemView.findViewById(R.id.iv_catch_up);
        layout = itemView.findViewById(R.id.rl_cat);
    }
}
