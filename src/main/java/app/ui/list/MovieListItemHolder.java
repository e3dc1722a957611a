/*
 * Holds the same five movie card views as MovieCardHolder2, looked up by the same ids.
 * MovieAdapter2 uses it for mode 1, where the bind step sizes the card and poster each time
 * instead of the holder doing it.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import net.tivoraplayer.app.R;

public final class MovieListItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final View card;
    public final ImageViewRound poster;
    public final LinearLayout starLayout;
    public final TextView rating;
    public final TextView title;

    public MovieListItemHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        starLayout = itemView.findViewById(R.id.ll_card_star);
        rating = itemView.findViewById(R.id.tv_movie_rating);
        title = itemView.findViewById(R.id.tv_movie_title);
    }
}
