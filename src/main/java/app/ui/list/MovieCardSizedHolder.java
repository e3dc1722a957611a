/*
 * A ViewHolder for row_list_movie that finds the card, poster, title, rating and star views and
 * sizes the poster and card once, at creation.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

// row_list_movie card whose size is set once, here (MovieAdapter2 modes 2 and 3).
public final class MovieCardSizedHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final ImageViewRound poster;
    public final TextView title;
    public final TextView rating;
    public final LinearLayout starLayout;

    /**
     * The width and height are applied here only. Binds never resize, so every card keeps the size
     * in effect when its holder was created.
     */
    public MovieCardSizedHolder(View itemView, int width, int height) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        title = itemView.findViewById(R.id.tv_movie_title);
        rating = itemView.findViewById(R.id.tv_movie_rating);
        starLayout = itemView.findViewById(R.id.ll_card_star);
        // The poster and card get the same size so the cropped image fills the card exactly.
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        card.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }
}
