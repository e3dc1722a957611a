/*
 * A ViewHolder that caches the four row_list_movie views the downloads grid binds; sizing is left
 * to the adapter.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

// row_list_movie card of the downloads grid (DownloadAdapter).
public final class MovieGridHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final View badge;
    public final ImageViewRound poster;
    public final View card;

    public MovieGridHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_movie_title);
        // The badge is the star rating layout, which DownloadAdapter hides.
        badge = itemView.findViewById(R.id.ll_card_star);
        poster = itemView.findViewById(R.id.iv_movie);
        card = itemView.findViewById(R.id.fd_movie_card);
    }
}
