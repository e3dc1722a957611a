/*
 * RecyclerView adapter for the downloads grid. Every row is a MovieGridHolder showing the title
 * and a poster loaded with Picasso at a size fixed in the constructor. A long press hands the item
 * to MovieLongClickListener, which uses this adapter's helper and items to delete it, and a tap
 * goes to ClickHandler. The list is read and changed in place.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.welmetro.click.ClickHandler;
import app.util.LogFormat;
import model.DownloadItem;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import app.util.Callbacks;

import net.tivoraplayer.app.R;

/**
 * Grid adapter for download items. Every card gets one fixed size, worked out once in the
 * constructor rather than per bind.
 */
public final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<DownloadItem> items;
    public final int columnWidth, cardHeight;
    public final Context context;
    public final Callbacks listener;
    public final Boolean isTvBox;
    /**
     * Database access used by MovieLongClickListener to drop the download record of a deleted
     * item.
     */
    public final DatabaseHelper helper;

    /**
     * The caller's list is kept by reference, so any change to it must be followed by a notify
     * call on this adapter.
     */
    public DownloadAdapter(Context context, ArrayList<DownloadItem> arrayList, Callbacks onMovieListener) {
        this.context = context;
        this.items = arrayList;
        this.listener = onMovieListener;
        helper = new DatabaseHelper(context);

        // One column width from DeviceUtils, shared by every card.
        columnWidth = DeviceUtils.getColumnWidth(context, 2*4, 0);
        // The card is 1.5 times as tall as it is wide, e.g. a 200 px column gives a 300 px card.
        // The cast drops any fraction.
        cardHeight = (int) (columnWidth * 1.5);

        // Read once. Boolean.TRUE.equals below treats a null result as not a TV box.
        isTvBox = DeviceUtils.isTvBox(context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so every holder is a MovieGridHolder.
        return new MovieGridHolder(LogFormat.inflate(parent, R.layout.row_list_movie, parent, false));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MovieGridHolder holder = (MovieGridHolder) viewHolder;

        Boolean tvBox = isTvBox;

        DownloadItem movie = items.get(position);

        holder.title.setText(movie.title);

        // The star badge is always hidden, since downloads carry no rating.
        holder.badge.setVisibility(View.GONE);

        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Sizes are set on every bind because holders are recycled. Poster and card get the same
        // size so they stay aligned.
        holder.poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
        holder.card.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
        // Any exception while building the image request is caught and ignored, so binding still
        // reaches the click listeners.
        try {
            if (movie.imageUrl != null && !movie.imageUrl.isEmpty()) {
                // load the poster into the card
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(movie.imageUrl);
                // On a TV box the image is requested at the card's size. Elsewhere it is requested
                // at a fixed 250 x 350.
                request.resize((Boolean.TRUE.equals(tvBox) ? columnWidth : 250), (Boolean.TRUE.equals(tvBox) ? cardHeight : 350));
                request.centerCrop();
                // The same colour is shown while loading and when the load fails.
                request.placeholder(R.color.bg_color_load);
                request.error(R.color.bg_color_load);
                request.into(holder.poster, null);
            }else {
                // With no URL the placeholder also replaces any poster left over from the item
                // this recycled holder showed before.
                holder.poster.setImageResource(R.drawable.bg_card_item_load);
            }
        } catch (Exception e) {
        }

        // Both listeners are replaced on each bind, so a recycled card never keeps the handler of
        // its previous item.
        holder.card.setOnLongClickListener(new MovieLongClickListener(this, holder, movie));
        // A tap goes to ClickHandler with kind 15, this adapter and the holder.
        holder.card.setOnClickListener(new ClickHandler(15, this, holder));
        
    }

    /**
     * The id is simply the position.
     */
    public long getItemId(int position) {
        return position;
    }

    public int getItemCount() {
        // Row count follows the shared list directly.
        return items.size();
    }

}
