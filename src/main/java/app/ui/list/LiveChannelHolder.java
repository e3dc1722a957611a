/*
 * Holds a live channel row's logo image, name text, EPG container and a further view, each found
 * by id once when the holder is built so that binding can reach them directly.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.tivoraplayer.app.R;

public final class LiveChannelHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView logo;
    public final TextView nameView;
    public final RelativeLayout epgLayout;
    public final View liveView;

    public LiveChannelHolder(View itemView) {
        super(itemView);
        logo = itemView.findViewById(R.id.iv_live_logo);
        nameView = itemView.findViewById(R.id.tv_live_name);
        epgLayout = itemView.findViewById(R.id.rl_epg_live);
        liveView = itemView.findViewById(R.id.vw_live);
    }
}
