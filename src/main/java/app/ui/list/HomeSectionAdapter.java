/*
 * Binds one of four kinds of list, fixed by which constructor runs: series cards (type 0), channel
 * cards (type 1), home menu tiles (type 2) and settings rows (type 3). Each constructor stores the
 * list and a click listener and derives the card size from DeviceUtils.getColumnWidth, and
 * onBindViewHolder applies that size to every row. Card rows load the image URL three times with
 * Picasso: into the poster, into the home poster and into a 100x100 CardTintTarget. Menu and
 * settings rows set a drawable icon instead. Clicks go to ClickHandler or RowClickListener
 * together with this adapter and a numeric code that tells the kinds apart.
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

import app.callbacks.ItemClickCallback;
import app.welmetro.click.ClickHandler;
import ui.dispatch.RowClickListener;
import app.util.LogFormat;
import imaging.CardTintTarget;
import app.listeners.SettingListener;
import model.ChannelItem;
import model.MenuEntry;
import model.SeriesItem;
import lantevik.welmetro.activity.SettingActivity;

import net.tivoraplayer.app.R;

public final class HomeSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sizes in pixels, computed once in the constructor; every bind reuses them, and because they
     * are final a new size needs a new adapter.
     */
    public final int type,columnWidth,cardHeight;
    /**
     * The element type depends on type: SeriesItem, ChannelItem or MenuEntry. Each bind casts to
     * match.
     */
    public final List items;
    /**
     * Stored as Object because the four constructors take three different listener interfaces.
     */
    public final Object listener;

    // Home Settings
    public HomeSectionAdapter(Context context, ArrayList<MenuEntry> menus, ItemClickCallback onItemClickListener) {
        this.type = 2;
        this.items = menus;
        this.listener = onItemClickListener;

        // Four columns with zero spacing; the tile is a third as tall as it is wide, so a width of
        // 300 gives a height of 100.
        columnWidth = DeviceUtils.getColumnWidth(context, 4, 0);
        cardHeight = (columnWidth/3);
    }

    // Settings Rows
    public HomeSectionAdapter(SettingActivity context, ArrayList<MenuEntry> arrayList, SettingListener onRowClickListener) {
        this.type = 3;
        this.items = arrayList;
        this.listener = onRowClickListener;

        columnWidth = DeviceUtils.getColumnWidth(context, 4, 0);
        // Settings rows use 0.6 of the width, truncated to int: 300 gives 180, and 301 also gives
        // 180.
        cardHeight = (int) (columnWidth * 0.6);
    }

    // Series
    public HomeSectionAdapter(Context context, ArrayList<SeriesItem> seriesItem, CategoryPosition onSectionClickListener) {
        this.type = 0;
        this.items = seriesItem;
        this.listener = onSectionClickListener;
        // Two columns, so series cards are twice as wide as menu tiles on the same screen; stable
        // ids pair with getItemId returning the position.
        columnWidth = DeviceUtils.getColumnWidth(context, 2, 0);
        cardHeight = (columnWidth/3);
        setHasStableIds(true);
    }

    // Channel
    public HomeSectionAdapter(Context context, ArrayList<ChannelItem> channelItem, CategoryPosition onSectionClickListener, byte b) {
        // The byte parameter is not read. It exists because ArrayList<ChannelItem> and
        // ArrayList<SeriesItem> erase to the same type, so without it this constructor would clash
        // with the series one.
        this.type = 1;
        this.items = channelItem;
        this.listener = onSectionClickListener;
        columnWidth = DeviceUtils.getColumnWidth(context, 2, 0);
        cardHeight = (columnWidth/3);
        setHasStableIds(true);
    }

    /**
     * Types 0 and 1 inflate the same banner layout and differ only in holder class; types 2 and 3
     * build the same RowViewHolder and differ only in layout. The view type argument is ignored
     * because the whole adapter shows one kind of row.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;

        switch (type) {
            case 0:
                view = LogFormat.inflate(viewGroup, R.layout.row_list_movie_banner, viewGroup, false);
                return new MovieBannerHolder(view);
            case 1:
                view = LogFormat.inflate(viewGroup, R.layout.row_list_movie_banner, viewGroup, false);
                return new MovieCardHolder(view);
            case 2:
                view = LogFormat.inflate(viewGroup, R.layout.row_list_menu, viewGroup, false);
                RowViewHolder menuHolder = new RowViewHolder(view);
                menuHolder.layout = view.findViewById(R.id.rl_setting);
                menuHolder.title = view.findViewById(R.id.tv_setting);
                menuHolder.icon = view.findViewById(R.id.iv_setting);
                return menuHolder;
            default:
                view = LogFormat.inflate(viewGroup, R.layout.row_list_setting, viewGroup, false);
                RowViewHolder rowViewHolder = new RowViewHolder(view);
                rowViewHolder.layout = view.findViewById(R.id.rl_setting);
                rowViewHolder.title = view.findViewById(R.id.tv_setting);
                rowViewHolder.icon = view.findViewById(R.id.iv_setting);
                return rowViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        switch (type) {
            case 0: // Series
                // The cast only holds because type 0 rows were created as MovieBannerHolder in
                // onCreateViewHolder.
                MovieBannerHolder holder = (MovieBannerHolder) viewHolder;
                SeriesItem movie = (SeriesItem) items.get(i);
                holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Poster and card get the column width and 1.1 times the card height, truncated to
                // int: a cardHeight of 100 gives 110 pixels.
                holder.poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (cardHeight * 1.1)));
                holder.card.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (cardHeight * 1.1)));

                holder.titleView.setText(movie.name);
                String rating = movie.rating;
                // The star row is hidden only when the rating is exactly "0". An empty rating
                // still shows the star with blank text, and any other string is shown as is.
                if (rating.isEmpty() || !rating.equals("0")) {
                    holder.starLayout.setVisibility(View.VISIBLE);
                    holder.ratingView.setText(rating);
                }else {
                    holder.starLayout.setVisibility(View.GONE);
                }

                try {
                    // A null or empty URL skips Picasso and puts the vertical placeholder in both
                    // image views.
                    if (movie.imageUrl != null && !movie.imageUrl.isEmpty()) {
                        com.squareup.picasso.RequestCreator posterRequest = com.squareup.picasso.Picasso.get().load(movie.imageUrl);
                        posterRequest.placeholder(R.drawable.placeholder_vertical);
                        posterRequest.error(R.drawable.placeholder_vertical);
                        posterRequest.into(holder.poster, null);
                        // The same URL is requested again for the home poster; each into call
                        // starts a separate Picasso request.
                        com.squareup.picasso.RequestCreator homeRequest = com.squareup.picasso.Picasso.get().load(movie.imageUrl);
                        homeRequest.placeholder(R.drawable.placeholder_vertical);
                        homeRequest.error(R.drawable.placeholder_vertical);
                        homeRequest.into(holder.homePoster, null);
                        // small copy of the image handed to the callback
                        com.squareup.picasso.RequestCreator callbackRequest = com.squareup.picasso.Picasso.get().load(movie.imageUrl);
                        callbackRequest.centerCrop();
                        callbackRequest.resize(100, 100);
                        // Series binds pass 1 with the holder, and channel binds pass 2.
                        callbackRequest.into(new CardTintTarget(holder, 1));
                    }else {
                        holder.poster.setImageResource(R.drawable.placeholder_vertical);
                        holder.homePoster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                }

                // Any exception while requesting images is caught and dropped, so this click
                // handler is still attached. Series cards pass 7 and channel cards pass 8.
                holder.card.setOnClickListener(new ClickHandler(7, this,holder));
                break;

            case 1: // Channel
                // Channel binding mirrors the series branch step for step, using MovieCardHolder,
                // ChannelItem fields, tint code 2 and click code 8.
                MovieCardHolder cardHolder = (MovieCardHolder) viewHolder;
                ChannelItem channel = (ChannelItem) items.get(i);
                cardHolder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cardHolder.poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (cardHeight * 1.1)));
                cardHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (cardHeight * 1.1)));

                cardHolder.titleView.setText(channel.name);
                String rating2 = channel.rating;
                if (rating2.isEmpty() || !rating2.equals("0")) {
                    cardHolder.starLayout.setVisibility(View.VISIBLE);
                    cardHolder.ratingView.setText(rating2);
                }else {
                    cardHolder.starLayout.setVisibility(View.GONE);
                }

                try {
                    if (channel.imageUrl != null && !channel.imageUrl.isEmpty()) {
                        com.squareup.picasso.RequestCreator posterRequest = com.squareup.picasso.Picasso.get().load(channel.imageUrl);
                        posterRequest.placeholder(R.drawable.placeholder_vertical);
                        posterRequest.error(R.drawable.placeholder_vertical);
                        posterRequest.into(cardHolder.poster, null);
                        com.squareup.picasso.RequestCreator homeRequest = com.squareup.picasso.Picasso.get().load(channel.imageUrl);
                        homeRequest.placeholder(R.drawable.placeholder_vertical);
                        homeRequest.error(R.drawable.placeholder_vertical);
                        homeRequest.into(cardHolder.homePoster, null);
                        com.squareup.picasso.RequestCreator callbackRequest = com.squareup.picasso.Picasso.get().load(channel.imageUrl);
                        callbackRequest.centerCrop();
                        callbackRequest.resize(100, 100);
                        callbackRequest.into(new CardTintTarget(cardHolder, 2));
                    }else {
                        cardHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                        cardHolder.homePoster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                }

                cardHolder.card.setOnClickListener(new ClickHandler(8, this, cardHolder));
                break;

            case 2: // Home Settings
                RowViewHolder holder1 = (RowViewHolder) viewHolder;
                MenuEntry item = (MenuEntry) items.get(i);

                holder1.title.setText(item.title);
                // Menu tiles take the full column width and the one-third height, with no 1.1
                // factor.
                holder1.layout.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));

                try {
                    // An invalid drawable id throws here and is swallowed, so the title and click
                    // listener are still set.
                    holder1.icon.setImageResource(item.iconRes);
                } catch (Exception e) {
                }

                // The listener captures the bind-time position i and the MenuEntry itself, plus 2
                // as the row kind; settings rows pass 3.
                holder1.layout.setOnClickListener(new RowClickListener(this, item, i, 2));
            break;

            default:  // Settings Rows
                RowViewHolder rowViewHolder = (RowViewHolder) viewHolder;
                MenuEntry item2 = (MenuEntry) items.get(i);

                rowViewHolder.title.setText(item2.title);
                // Settings rows use the 0.6-of-width height computed in their constructor.
                rowViewHolder.layout.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));

                try {
                    rowViewHolder.icon.setImageResource(item2.iconRes);
                } catch (Exception e) {
                }

                rowViewHolder.layout.setOnClickListener(new RowClickListener(this, item2, i, 3));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Every branch returns the list size, so the switch does not change the count.
        switch (type) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Series and channel lists report the position as the id, matching setHasStableIds(true)
        // in their constructors; menu and settings lists return the RecyclerView default.
        switch (type) {
            case 0:
            case 1:
                return position;
            default:
                return super.getItemId(position);
        }
    }
}
