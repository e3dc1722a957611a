/*
 * Binds a list of poster cards for movies or series in one of four fixed modes. The constructor
 * overload decides the mode, the listener type and the card size, and it reads title visibility
 * once from the app's preferences. Each bind sets the title, shows or hides the rating star, loads
 * the poster with Picasso resized to the card size, and attaches a ClickHandler whose code depends
 * on the mode. Because viewType never changes, every row in one adapter uses the same holder class
 * and bind branch, and the item classes must match the mode.
 */
package app.ui.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.ItemClickCallback;
import app.listeners.SeriesListener;
import app.util.LogFormat;
import app.welmetro.click.ClickHandler;

import java.util.ArrayList;
import java.util.List;

import net.tivoraplayer.app.R;
import model.ChannelItem;
import model.StreamItem;
import prefs.SharedPref;

/**
 * Card adapter with four layout modes selected by {@code viewType}:
 *
 * <ul>
 *   <li>0 — {@link StreamItem} card sized while binding (1.5× height)</li>
 *   <li>1 — {@link ChannelItem} card sized while binding (1.5× height)</li>
 *   <li>2 — {@link StreamItem} card sized by its holder (1.15× height)</li>
 *   <li>3 — {@link ChannelItem} card sized by its holder (1.15× height)</li>
 * </ul>
 *
 * Uses stable ids.
 */
public final class MovieAdapter2 extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    /**
     * The list is bound directly: its size is the item count and positions index straight into it.
     */
    public final List originalItems;
    /**
     * Holds an ItemClickCallback, a SeriesListener or a CategoryPair, depending on the
     * constructor. It is typed Object, so anything reading it must cast back to the type its mode
     * implies.
     */
    public final Object listener;
    /**
     * Read once from the "ui_card_title" preference, defaulting to true; a later change to the
     * preference does not reach an existing adapter.
     */
    public final Boolean showTitle;
    public final int cardWidth;
    /**
     * The height is derived from cardWidth by a mode-specific factor and truncated to an int.
     */
    public final int cardHeight;
    /**
     * Fixed per adapter, so one instance never mixes layouts.
     */
    public final int viewType;

    /**
     * An ItemClickCallback gives mode 2. Width is requested with 8 on TV boxes and 7 elsewhere;
     * height is 1.15 × width, so 200 gives 230.
     */
    public MovieAdapter2(Context context, ArrayList<?> items, ItemClickCallback listener) {
        this.originalItems = items;
        this.listener = listener;
        boolean isTvBox = DeviceUtils.isTvBox(context);
        SharedPreferences sp = context.getSharedPreferences(SharedPref.FILE, Context.MODE_PRIVATE);
        this.showTitle = sp.getBoolean("ui_card_title", true);
        this.cardWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
        // The cast truncates toward zero: a width of 201 gives 231.15, stored as 231.
        this.cardHeight = (int) (cardWidth * 1.15);
        this.viewType = 2;
        setHasStableIds(true);
    }

    /**
     * A SeriesListener gives mode 3, sized exactly like mode 2 with the 8 or 7 column request and
     * 1.15 times the width.
     */
    public MovieAdapter2(Context context, ArrayList<?> items, SeriesListener listener) {
        this.originalItems = items;
        this.listener = listener;
        boolean isTvBox = DeviceUtils.isTvBox(context);
        SharedPreferences sp = context.getSharedPreferences(SharedPref.FILE, Context.MODE_PRIVATE);
        this.showTitle = sp.getBoolean("ui_card_title", true);
        this.cardWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
        this.cardHeight = (int) (cardWidth * 1.15);
        this.viewType = 3;
        setHasStableIds(true);
    }

    /**
     * A CategoryPair (section adapter + row holder) gives mode 0. Width always uses 8 and height is 1.5 × width, so 200 gives
     * 300.
     */
    public MovieAdapter2(Context context, ArrayList<?> items, CategoryPair listener) {
        this.originalItems = items;
        this.listener = listener;
        SharedPreferences sp = context.getSharedPreferences(SharedPref.FILE, Context.MODE_PRIVATE);
        this.showTitle = sp.getBoolean("ui_card_title", true);
        this.cardWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        // A width of 201 gives 301.5, which truncates to 301.
        this.cardHeight = (int) (cardWidth * 1.5);
        this.viewType = 0;
        setHasStableIds(true);
    }

    /**
     * This overload gives mode 1, sized like mode 0: the width is requested with 8 and the height
     * is 1.5 times the width.
     */
    public MovieAdapter2(Context context, ArrayList<?> items, CategoryPair listener, byte mode) {
        this.originalItems = items;
        this.listener = listener;
        SharedPreferences sp = context.getSharedPreferences(SharedPref.FILE, Context.MODE_PRIVATE);
        this.showTitle = sp.getBoolean("ui_card_title", true);
        this.cardWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        this.cardHeight = (int) (cardWidth * 1.5);
        this.viewType = 1;
        setHasStableIds(true);
    }

    // ── Adapter overrides ──────────────────────────────────────────────────

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is never called.
        return originalItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever it moves in the list.
        return position;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch reads the field, not the parameter, so the requested view type plays no part.
        // All four modes inflate the same layout; only modes 2 and 3 hand the card size to their
        // holder.
        switch (this.viewType) {
            case 0: {
                View view = LogFormat.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardHolder2(view);
            }
            case 1: {
                View view = LogFormat.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieListItemHolder(view);
            }
            case 2: {
                View view = LogFormat.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardSizedHolder(view, cardWidth, cardHeight);
            }
            default: {
                View view = LogFormat.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardSizedHolder(view, cardWidth, cardHeight);
            }
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {

            // ── Type 0: movie card sized here, with title + star rating ───
            case 0: {
                MovieCardHolder2 h = (MovieCardHolder2) holder;
                // Modes 0 and 2 require StreamItem items and modes 1 and 3 require
                // ChannelItem items, or the cast throws ClassCastException.
                StreamItem movie = (StreamItem) originalItems.get(position);

                // Modes 0 and 1 size the poster and card on every bind, creating new layout params
                // each time.
                h.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                h.poster.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
                h.card.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));

                h.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String title  = movie.name;
                String rating = movie.rating;
                h.title.setText(title);
                // The star row is shown for an empty rating or any value other than "0": "7.5"
                // shows 7.5, "" shows an empty star row, and only "0" hides it. A null rating
                // throws.
                if (rating.isEmpty() || !rating.equals("0")) {
                    h.starLayout.setVisibility(View.VISIBLE);
                    h.rating.setText(rating);
                } else {
                    h.starLayout.setVisibility(View.GONE);
                }
                try {
                    String coverUrl = movie.imageUrl;
                    // A null or empty URL shows the placeholder directly. Otherwise Picasso
                    // resizes the image to the card size, centre-crops it, and uses the
                    // placeholder while loading and on error.
                    if (coverUrl != null && !coverUrl.isEmpty()) {
                        com.squareup.picasso.RequestCreator req = com.squareup.picasso.Picasso.get().load(coverUrl);
                        req.resize(cardWidth, cardHeight);
                        req.centerCrop();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(h.poster, null);
                    } else {
                        h.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignore) {
                }
                // Mode 0 reports clicks through ClickHandler code 17, passing this adapter and the
                // holder.
                h.card.setOnClickListener(new ClickHandler(17, this, h));
                break;
            }

            // ── Type 1: same as type 0 for ChannelItem ────────────────────
            case 1: {
                MovieListItemHolder h = (MovieListItemHolder) holder;
                ChannelItem movie = (ChannelItem) originalItems.get(position);

                h.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                h.poster.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
                h.card.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));

                h.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String title  = movie.name;
                String rating = movie.rating;
                h.title.setText(title);
                if (rating.isEmpty() || !rating.equals("0")) {
                    h.starLayout.setVisibility(View.VISIBLE);
                    h.rating.setText(rating);
                } else {
                    h.starLayout.setVisibility(View.GONE);
                }
                try {
                    String coverUrl = movie.imageUrl;
                    if (coverUrl != null && !coverUrl.isEmpty()) {
                        com.squareup.picasso.RequestCreator req = com.squareup.picasso.Picasso.get().load(coverUrl);
                        req.resize(cardWidth, cardHeight);
                        req.centerCrop();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(h.poster, null);
                    } else {
                        h.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignore) {
                }
                // Mode 1 reports clicks through ClickHandler code 18.
                h.card.setOnClickListener(new ClickHandler(18, this, h));
                break;
            }

            // ── Type 2: card sized by its holder — title hides when showTitle=false
            case 2: {
                MovieCardSizedHolder h = (MovieCardSizedHolder) holder;
                StreamItem movie = (StreamItem) originalItems.get(position);

                // Mode 2 sets no layout params here, because MovieCardSizedHolder sized the card
                // when it was created.
                h.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                h.title.setText(movie.name);
                String rating = movie.rating;

                if (rating.isEmpty() || !rating.equals("0")) {
                    h.starLayout.setVisibility(View.VISIBLE);
                    h.rating.setText(rating);
                } else {
                    h.starLayout.setVisibility(View.GONE);
                }
                try {
                    String coverUrl = movie.imageUrl;
                    if (coverUrl != null && !coverUrl.isEmpty()) {
                        // Unlike modes 0 and 1, this load also decodes as RGB_565 and skips the
                        // fade.
                        com.squareup.picasso.RequestCreator req = com.squareup.picasso.Picasso.get().load(coverUrl);
                        req.resize(cardWidth, cardHeight);
                        req.centerCrop();
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        req.config(config);
                        req.noFade();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(h.poster, null);
                    } else {
                        h.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignore) {
                    // If building the request throws, modes 2 and 3 reset the poster to the
                    // placeholder, so no image from a recycled row is left behind.
                    h.poster.setImageResource(R.drawable.placeholder_vertical);
                }
                // Mode 2 reports clicks through ClickHandler code 19.
                h.card.setOnClickListener(new ClickHandler(19, this, h));
                break;
            }

            // ── Type 3: same as type 2 for ChannelItem ────────────────────
            default: {
                // Mode 3, and any other viewType value, binds ChannelItem items into
                // MovieCardSizedHolder.
                MovieCardSizedHolder h = (MovieCardSizedHolder) holder;
                ChannelItem movie = (ChannelItem) originalItems.get(position);

                h.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                h.title.setText(movie.name);
                String rating = movie.rating;

                if (rating.isEmpty() || !rating.equals("0")) {
                    h.starLayout.setVisibility(View.VISIBLE);
                    h.rating.setText(rating);
                } else {
                    h.starLayout.setVisibility(View.GONE);
                }
                try {
                    String coverUrl = movie.imageUrl;
                    if (coverUrl != null && !coverUrl.isEmpty()) {
                        com.squareup.picasso.RequestCreator req = com.squareup.picasso.Picasso.get().load(coverUrl);
                        req.resize(cardWidth, cardHeight);
                        req.centerCrop();
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        req.config(config);
                        req.noFade();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(h.poster, null);
                    } else {
                        h.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignore) {
                    h.poster.setImageResource(R.drawable.placeholder_vertical);
                }
                // Mode 3 reports clicks through ClickHandler code 27.
                h.card.setOnClickListener(new ClickHandler(27, this, h));
                break;
            }
        }
    }

}
