/*
 * Caches a single-stream row's name, URL text, rounded background image and container, found by id
 * once. StreamClickListener's action 0 casts its holder to this type and reads its binding
 * position.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class SingleStreamViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView url;
    public final ImageViewRound background;
    public final LinearLayout container;

    public SingleStreamViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_any_name);
        url = itemView.findViewById(R.id.tv_video_url);
        background = itemView.findViewById(R.id.iv_color_bg);
        container = itemView.findViewById(R.id.ll_single_list);
    }

}
