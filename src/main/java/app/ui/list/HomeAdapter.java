/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor: mode 0 lists HomeSection rows
 * and mode 1 lists EpgItem rows. In mode 0 each section's type string picks a view type, and
 * onCreateViewHolder gives that row a horizontal inner RecyclerView. onBindViewHolder then fills
 * it either with a PosterCarouselAdapter over the section's categories or with a new HomeAdapter
 * in mode 1 over the section's items. Mode 1 rows show a Base64-decoded title and a start-end time
 * span. The type and items fields are read by every method and are not reassigned after
 * construction.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.LogFormat;
import model.EpgItem;
import model.HomeSection;

import net.tivoraplayer.app.R;

public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode selector, 0 for home sections and 1 for EPG listings; each method switches on it, and
     * any value other than 0 takes the EPG path.
     */
    public final int type;
    /**
     * Raw list so one field can hold either HomeSection or EpgItem elements; every read casts to
     * the type the mode implies, so a list of the wrong element type fails with ClassCastException
     * at bind time.
     */
    public final List items;
    /**
     * Passed to FormatUtils.getTimestamp when formatting EPG times, and handed on to nested
     * adapters.
     */
    public final Boolean isTvBox;

    public HomeAdapter(BaseActivity preference, Boolean isTvBox, ArrayList<HomeSection> homeSection) {
        this.type = 0;
        this.items = homeSection;
        this.isTvBox = isTvBox;
    }

    public HomeAdapter(Boolean isTvBox, List<EpgItem> arrayList) {
        this.type = 1;
        this.items = arrayList;
        this.isTvBox = isTvBox;
    }

    /**
     * Maps a section to a view type. In mode 0, type "logo" gives 1 and "listings" gives 2; a null
     * or other type string, and every row in mode 1, falls through to the RecyclerView default of
     * 0. For example, a section with type "listings" yields 2, so onCreateViewHolder builds a
     * CategoryListHolder.
     */
    public int getItemViewType(int position) {
        String type;
        switch (this.type) {
            case 0:
                byte b = 0;
                if (((HomeSection) items.get(position)).type != null && (type = ((HomeSection) items.get(position)).type) != null) {
                    switch (type) {
                        case "logo":
                            b = 1;
                            return b;
                        case "listings":
                            b = 2;
                            return b;
                    }
                }
                break;
        }
        return super.getItemViewType(position);
    }

    /**
     * Both non-progress view types inflate the same categories layout and differ only in holder
     * class, and that class later decides in onBindViewHolder which inner adapter is attached.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView;
        switch (type) {
            case 0:
                RecyclerView.ViewHolder holder = null;
                if (viewType == 1) {
                    layoutView = LogFormat.inflate(parent, R.layout.layout_home_ui_categories, parent, false);
                    holder = new CarouselHolder(layoutView);
                    RecyclerView recyclerView = layoutView.findViewById(R.id.rv_home_cat);
                    ((CarouselHolder) holder).recycler = recyclerView;
                    // Horizontal layout so the section's entries scroll sideways inside the
                    // vertical home list; it is set once here rather than on each bind.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                }else if (viewType == 2) {
                    layoutView = LogFormat.inflate(parent, R.layout.layout_home_ui_categories, parent, false);
                    holder = new CategoryListHolder(layoutView);
                    RecyclerView recyclerView = layoutView.findViewById(R.id.rv_home_cat);
                    ((CategoryListHolder) holder).recycler = recyclerView;
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                } else {
                    // Any view type other than 1 or 2, such as the default 0 for an untyped
                    // section, lands here and shows only a progress bar; onBindViewHolder leaves
                    // this holder untouched.
                    layoutView = LogFormat.inflate(parent, R.layout.layout_progressbar, parent, false);
                    holder = new ProgressHolder(layoutView);
                    ProgressBar progressBar = layoutView.findViewById(R.id.progressBar);
                }
                return holder;
            default:
                // In mode 1 every row is an EPG entry, so viewType is ignored; the title and time
                // views are cached on the holder for binding.
                layoutView = LogFormat.inflate(parent, R.layout.row_epg_listings, parent, false);
                EpgRowHolder epgHolder = new EpgRowHolder(layoutView);
                epgHolder.title = layoutView.findViewById(R.id.iv_epg_test);
                epgHolder.time = layoutView.findViewById(R.id.iv_epg_start_time);
                return epgHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // In mode 0 a fresh inner adapter is created on every bind, replacing whatever the
        // recycled holder showed before.
        switch (type) {
            case 0:
                if (viewHolder instanceof CarouselHolder) {
                    CarouselHolder holder = (CarouselHolder) viewHolder;
                    // Reads the section through getBindingAdapterPosition rather than the passed
                    // index.
                    PosterCarouselAdapter posterCarousel = new PosterCarouselAdapter(((HomeSection) items.get(viewHolder.getBindingAdapterPosition())).categories);
                    holder.recycler.setAdapter(posterCarousel);
                } else if (viewHolder instanceof CategoryListHolder) {
                    CategoryListHolder holder = (CategoryListHolder) viewHolder;
                    // Nests an adapter in mode 1 over the section's items, so each listing inside
                    // becomes an EPG row; isTvBox is passed down for time formatting.
                    HomeAdapter categoryAdapter = new HomeAdapter(isTvBox,((HomeSection) items.get(viewHolder.getBindingAdapterPosition())).items);
                    holder.recycler.setAdapter(categoryAdapter);
                }
            break;

            default:
                EpgRowHolder holder = (EpgRowHolder) viewHolder;
                EpgItem item = (EpgItem) items.get(i);
                // The title arrives Base64-encoded and is decoded before display.
                holder.title.setText(EncrypterUtils.decodeBase64(item.title));
                // Joins the start and end times, each formatted with the isTvBox flag, into the
                // form "<start> - <end>".
                String time = FormatUtils.getTimestamp(item.startTime,isTvBox) + " - " + FormatUtils.getTimestamp(item.endTime,isTvBox);
                holder.time.setText(time);
                break;
        }
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Mode 0 uses the position as the item id; mode 1 returns the RecyclerView default, which is
     * NO_ID.
     */
    public long getItemId(int position) {
        switch (type) {
            case 0:
                return position;
        }
        return super.getItemId(position);
    }
}
