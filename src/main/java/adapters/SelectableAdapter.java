/*
 * Single-selection list adapter shared by several screens. kind chooses the holder layout, the
 * item class read from data, and the ClickHandler case for taps. onBindViewHolder compares each
 * position with selectedPosition to set the selected state and, for channel and DNS rows, a
 * visible marker. Because selection is applied only at bind time, a change to selectedPosition
 * shows only after the affected rows are rebound. Images load through Picasso with a placeholder
 * chosen per kind.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import model.EpisodeItem;
import app.ui.list.DnsViewHolder;
import app.ui.list.LiveChannelHolder;
import app.ui.list.RoundImageViewHolder;
import app.ui.list.SeasonViewHolder;
import app.util.LogFormat;
import app.welmetro.click.ClickHandler;
import model.DnsItem;
import model.GroupItem;
import net.tivoraplayer.app.R;
import model.LiveStreamItem;

// A list with one highlighted row. kind is the ClickHandler case its rows dispatch to: 12/13 live
// channels, 16 player episodes, 25 seasons, 28 DNS servers, any other value catch-up dates.
public class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List data;
    public final Object listener;
    public final int kind;
    /**
     * -1 matches no position, so no row starts selected.
     */
    public int selectedPosition = -1;
    public boolean selectionMade;

    public SelectableAdapter(List data, Object listener, int kind) {
        this.data = data;
        this.listener = listener;
        this.kind = kind;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kinds 12 and 13 share the channel layout, and kind 16 is the only one whose holder
        // fields are assigned here. Every unlisted kind falls to the season layout.
        switch (kind) {
            case 12:
            case 13:
                return new LiveChannelHolder(LogFormat.inflate(parent, R.layout.row_live_channel, parent, false));
            case 16:
                View view = LogFormat.inflate(parent, R.layout.row_player_item, parent, false);
                RoundImageViewHolder holder = new RoundImageViewHolder(view);
                holder.title = view.findViewById(R.id.tv_player_item_title);
                holder.subtitle = view.findViewById(R.id.tv_player_item_sub);
                holder.image = view.findViewById(R.id.iv_player_item);
                holder.container = view.findViewById(R.id.ll_player_item);
                return holder;
            case 28:
                return new DnsViewHolder(LogFormat.inflate(parent, R.layout.row_dns, parent, false));
            default:
                return new SeasonViewHolder(LogFormat.inflate(parent, R.layout.row_season, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Selection is recomputed from the position on each bind, so recycled views never carry a
        // stale highlight.
        boolean selected = position == selectedPosition;
        View clickable;
        switch (kind) {
            case 12:
            case 13: {
                LiveChannelHolder h = (LiveChannelHolder) holder;
                LiveStreamItem item = (LiveStreamItem) data.get(position);
                h.nameView.setText(item.name);
                loadImage(item.streamIcon, h.logo, R.drawable.placeholder_live);
                // INVISIBLE rather than GONE keeps the marker's space in the row while it is
                // hidden.
                h.liveView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                clickable = h.epgLayout;
                break;
            }
            case 16: {
                RoundImageViewHolder h = (RoundImageViewHolder) holder;
                EpisodeItem item = (EpisodeItem) data.get(position);
                h.title.setText(item.title);
                h.subtitle.setText(item.duration);
                loadImage(item.imageUrl, h.image, R.drawable.placeholder_horizontal);
                clickable = h.container;
                break;
            }
            case 28: {
                DnsViewHolder h = (DnsViewHolder) holder;
                h.dnsName.setText(((DnsItem) data.get(position)).name);
                // The tick also uses INVISIBLE, so the name does not shift when the selection
                // moves.
                h.tick.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                clickable = h.dnsList;
                break;
            }
            // The default case casts to GroupItem, so data for any kind other than 12, 13, 16 or
            // 28 must hold GroupItem objects.
            default: {
                SeasonViewHolder h = (SeasonViewHolder) holder;
                h.name.setText(((GroupItem) data.get(position)).name);
                clickable = h.container;
                break;
            }
        }
        // The selected state is the only highlight for kind 16 and the default rows; their
        // backgrounds must react to it.
        clickable.setSelected(selected);
        clickable.setOnClickListener(new ClickHandler(kind, this, holder));
    }

    private static void loadImage(String url, android.widget.ImageView view, int placeholder) {
        // A null or empty URL sets the placeholder directly. Otherwise Picasso shows the
        // placeholder while loading and again on failure.
        if (url == null || url.isEmpty()) {
            view.setImageResource(placeholder);
        } else {
            Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(view);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
