/*
 * Holds the card, poster, star layout, rating and title views of a movie card, found by id once.
 * Sizing is not done here: in mode 0 of MovieAdapter2 the bind step sets the card and poster size
 * on every bind.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import net.tivoraplayer.app.R;

public final class MovieCardHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final View card;
    public final ImageViewRound poster;
    public final LinearLayout starLayout;
    public final TextView rating;
    public final TextView title;

    public MovieCardHolder2(View itemView) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        starLayout = itemView.findViewById(R.id.ll_card_star);
        rating = itemView.findViewById(R.id.tv_movie_rating);
        title = itemView.findViewById(R.id.tv_movie_title);
    }
}
