/*
 * Holds the square logo image and its card; the lookups go through itemView, which the super
 * constructor has just set to the passed view.
 */
package app.ui.list;

import android.view.View;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class RadioHolder extends RecyclerView.ViewHolder {

    public final ImageViewRound poster;
    public final View card;

    public RadioHolder(View view) {
        super(view);
        poster = itemView.findViewById(R.id.iv_radio_list);
        card = itemView.findViewById(R.id.fd_radio_card);
    }
}
