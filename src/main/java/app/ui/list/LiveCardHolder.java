/*
 * Holds the card, poster, title and star layout of a live channel card. The card and poster are
 * fixed to a square of the given width when the holder is created, so the bind step only fills in
 * content and never resizes them.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import net.tivoraplayer.app.R;

public final class LiveCardHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final View card;
    public final ImageViewRound poster;
    public final TextView title;
    public final LinearLayout starLayout;

    public LiveCardHolder(View itemView, int cardWidth) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        title = itemView.findViewById(R.id.tv_movie_title);
        starLayout = itemView.findViewById(R.id.ll_card_star);

        // Width and height are both cardWidth, so 180 gives a 180 by 180 square, and the one
        // params object is applied to both the poster and the card.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, cardWidth);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(params);
        card.setLayoutParams(params);
    }
}
