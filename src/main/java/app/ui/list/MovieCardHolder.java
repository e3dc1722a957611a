/*
 * Makes the same lookups over the same layout ids as the banner holder. HomeSectionAdapter creates
 * it for channel lists, so the channel branch casts to its own holder type. Fields are resolved
 * once in the constructor, and findViewById leaves a field null for any id the layout lacks.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class MovieCardHolder extends RecyclerView.ViewHolder {

    public final View card;
    public final ImageViewRound poster, homePoster;
    public final TextView titleView, ratingView;
    public final LinearLayout starLayout;

    public MovieCardHolder(View uiView) {
        super(uiView);
        card = uiView.findViewById(R.id.fd_movie_card);
        poster = uiView.findViewById(R.id.iv_movie);
        homePoster = uiView.findViewById(R.id.iv_home_post);
        titleView = uiView.findViewById(R.id.tv_movie_title);
        starLayout = uiView.findViewById(R.id.ll_card_star);
        ratingView = uiView.findViewById(R.id.tv_movie_rating);
    }
}
