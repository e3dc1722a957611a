/*
 * Runs in one of two modes, fixed by which constructor is called. Mode 0 shows live channel cards,
 * gives each the same card width, uses the position as a stable id, and sends card clicks through
 * ClickHandler code 11. Mode 1 shows OptionItem entries as radio buttons, checks the one whose id
 * matches the stored selection, and sends clicks through ClickHandler code 24. The fields
 * widthOrSelected and extra hold different things in each mode, so both must be read according to
 * viewType.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.ItemClickCallback;
import app.util.LogFormat;
import app.welmetro.click.ClickHandler;

import java.util.ArrayList;
import java.util.List;

import net.tivoraplayer.app.R;
import model.LiveStreamItem;
import model.OptionItem;

public final class ChannelAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    public final List items;
    public final int viewType;
    /**
     * Mode 0 keeps the card width handed to each LiveCardHolder here. Mode 1 keeps the id of the
     * checked OptionItem. The field is not final, so the selection can change after construction.
     */
    public int widthOrSelected;
    /**
     * Mode 0 stores the ItemClickCallback here. Mode 1 stores whether the device is a TV box.
     */
    public final Object extra;

    public ChannelAdapter(Context context, List items, ItemClickCallback listener) {
        this.items = items;
        this.extra = listener;
        // The column width is requested with 8 on TV boxes and 7 elsewhere, and every card gets
        // this same width.
        this.widthOrSelected = DeviceUtils.getColumnWidth(context, DeviceUtils.isTvBox(context) ? 8 : 7, 0);
        this.viewType = 0;
        // Stable ids are switched on only in mode 0, where getItemId returns the position.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                // This cast holds because the mode 1 constructor accepts only an ArrayList.
                return ((ArrayList<?>)items).size();
        }
    }

    @Override
    public long getItemId(final int position) {
        switch (viewType) {
            case 0:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    /**
     * This constructor does not call setHasStableIds, so mode 1 falls back to the default
     * getItemId.
     */
    public ChannelAdapter(Context context, ArrayList<?> items, int selected) {
        this.viewType = 1;
        this.items = items;
        this.widthOrSelected = selected;
        this.extra = DeviceUtils.isTvBox(context);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch reads the field and ignores the parameter, because the item view type is not
        // overridden. As a result every row in an adapter uses the same layout.
        switch (this.viewType) {
            case 0: {
                View view = LogFormat.inflate(parent, R.layout.row_list_live, parent, false);
                return new LiveCardHolder(view, widthOrSelected);
            }
            default: {
                View view = LogFormat.inflate(parent, R.layout.row_radio_button, parent, false);
                return new RadioItemHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                LiveCardHolder myHolder = (LiveCardHolder) holder;
                LiveStreamItem item = (LiveStreamItem) items.get(position);

                // An empty name hides the title instead of leaving a blank line; a null name would
                // throw.
                if (item.name.isEmpty()) {
                    myHolder.title.setVisibility(View.GONE);
                } else {
                    myHolder.title.setVisibility(View.VISIBLE);
                    myHolder.title.setText(item.name);
                }
                // Live cards never show the star row.
                myHolder.starLayout.setVisibility(View.GONE);
                ImageViewRound posterView = myHolder.poster;
                try {
                    String posterUrl = item.streamIcon;
                    // A null or empty icon URL shows the placeholder straight away. Otherwise
                    // Picasso decodes the image as RGB_565, which uses half the memory per pixel
                    // of ARGB_8888, skips the fade, and shows the placeholder both while loading
                    // and on error.
                    if (posterUrl != null && !posterUrl.isEmpty()) {
                        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(posterUrl);
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        request.config(config);
                        request.noFade();
                        request.placeholder(R.drawable.placeholder_live);
                        request.error(R.drawable.placeholder_live);
                        request.into(posterView, null);
                    } else {
                        posterView.setImageResource(R.drawable.placeholder_live);
                    }
                } catch (Exception ignore) {
                    // If building the request throws, the poster falls back to the placeholder.
                    posterView.setImageResource(R.drawable.placeholder_live);
                }
                myHolder.card.setOnClickListener(new ClickHandler(11, this, myHolder));
                break;
            }
            default: {
                RadioItemHolder myHolder = (RadioItemHolder) holder;
                OptionItem category = (OptionItem) ((ArrayList<?>)items).get(position);
                myHolder.radioButton.setText(category.title);
                // The button is checked only when the stored id equals this option's id; a stored
                // selection of 2 checks only the option whose id is 2.
                myHolder.radioButton.setChecked(widthOrSelected == category.id);
                // In mode 1 extra holds a Boolean, so focus is requested only on TV boxes and only
                // for the checked option.
                if (Boolean.TRUE.equals(extra)) {
                    if (widthOrSelected == category.id) {
                        myHolder.radioButton.requestFocus();
                    }
                }
                myHolder.radioButton.setOnClickListener(new ClickHandler(24, this, myHolder));
                break;
            }
        }
    }
}
