/*
 * Shows radio stations as a grid of square logo cards. The constructor checks whether the device
 * is a TV box and derives the column width from 8 or 6 columns. Each bind sizes poster and card to
 * that width, loads the stream icon with Picasso and attaches a ClickHandler with code 23.
 */
package app.ui.list;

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
import app.listeners.RadioListener;
import model.LiveStreamItem;
import lantevik.welmetro.activity.RadioActivity;

import net.tivoraplayer.app.R;

public final class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<LiveStreamItem> items;
    public final RadioListener listener;
    public final int columnWidth;
    public final boolean isTvBox;
    // The highlighted category row when this adapter lists radio categories (ActionClickListener 1).
    public int selectedPosition = -1;

    public RadioAdapter(RadioActivity context, ArrayList<LiveStreamItem> arrayList, RadioListener onRadioListener) {
        this.items = arrayList;
        this.listener = onRadioListener;

        isTvBox = DeviceUtils.isTvBox(context);
        // TV boxes use 8 columns and other devices 6, so TV cards are narrower on the same screen
        // width.
        int spanCount = isTvBox ? 8 : 6;
        columnWidth = DeviceUtils.getColumnWidth(context, spanCount, 0);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioHolder(LogFormat.inflate(parent, R.layout.row_list_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RadioHolder holder = (RadioHolder) viewHolder;
        LiveStreamItem item = items.get(position);

        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Square cards: width and height are both columnWidth.
        holder.poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));
        holder.card.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));

        try {
            if (item.streamIcon != null && !item.streamIcon.isEmpty()) {
                // load the station logo into the card
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(item.streamIcon);
                // On a TV box the bitmap is resized to the card's own width; elsewhere it is
                // resized to a fixed 300x300. For example, a 180-pixel phone card still decodes a
                // 300-pixel image, which the view then center-crops.
                request.resize(isTvBox ? columnWidth : 300, (!isTvBox ? 300 : columnWidth));
                request.centerCrop();
                request.noFade();
                request.placeholder(R.color.bg_color_load);
                request.error(R.color.bg_color_load);
                request.into(holder.poster, null);
            }else {
                // With no icon, the card shows the loading background colour instead of an image.
                holder.poster.setImageResource(R.color.bg_color_load);
            }
        } catch (Exception e) {
        }
        holder.card.setOnClickListener(new ClickHandler(23, this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the position itself as the item id.
     */
    public long getItemId(int position) {
        return position;
    }
}
