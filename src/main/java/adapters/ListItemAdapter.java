/*
 * Renders a flat list whose row type depends on mode. Mode 2 builds TitleHolder rows that show a
 * WebLink's title and URL. Every other mode builds RowViewHolder rows with a title and an optional
 * icon. Both inflate the same row_list_item layout and differ only in which views they bind. The
 * mode also picks the ClickHandler case through CASES, so mode, item class and holder type must
 * agree, or the casts in onBindViewHolder fail.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.list.RowViewHolder;
import app.ui.list.TitleHolder;
import app.util.LogFormat;
import app.welmetro.click.ClickHandler;
import model.DetailsOption;
import model.MenuEntry;
import model.MenuOption;
import model.VpnProfile;
import model.WebLink;
import net.tivoraplayer.app.R;

// A plain titled list. mode: 0 clear-data menu, 1 movie options, 2 notifications, 3 VPN profiles,
// 4 login methods; each row dispatches to its ClickHandler case.
public class ListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by mode: 0→14, 1→20, 2→21, 3→22, 4→26. mode must lie in 0..4 because it indexes this
     * array.
     */
    private static final int[] CASES = {14, 20, 21, 22, 26};

    public final List items;
    public final Object listener;
    public final int mode;

    public ListItemAdapter(List items, Object listener, int mode) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LogFormat.inflate(parent, R.layout.row_list_item, parent, false);
        // Mode 2 needs the extra subtitle and status views, so it gets a TitleHolder whose fields
        // are assigned here from the inflated view.
        if (mode == 2) {
            TitleHolder holder = new TitleHolder(view);
            holder.title = view.findViewById(R.id.tv_item_title);
            holder.subtitle = view.findViewById(R.id.tv_item_sub);
            holder.status = view.findViewById(R.id.tv_item_status);
            holder.container = view.findViewById(R.id.rl_item);
            return holder;
        }
        RowViewHolder holder = new RowViewHolder(view);
        holder.title = view.findViewById(R.id.tv_item_title);
        holder.icon = view.findViewById(R.id.iv_item);
        holder.layout = view.findViewById(R.id.rl_item);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Mode 2 binds the WebLink's title and url, then returns before the shared RowViewHolder
        // path below.
        if (mode == 2) {
            TitleHolder h = (TitleHolder) holder;
            h.title.setText(((WebLink) item).title);
            h.subtitle.setText(((WebLink) item).url);
            h.container.setOnClickListener(new ClickHandler(21, this, h));
            return;
        }
        RowViewHolder h = (RowViewHolder) holder;
        String title;
        // icon stays 0 except for mode 0 menu entries, and 0 hides the icon view below.
        int icon = 0;
        switch (mode) {
            case 0:
                title = ((MenuEntry) item).title;
                icon = ((MenuEntry) item).iconRes;
                break;
            case 1:
                title = ((DetailsOption) item).title;
                break;
            case 3:
                title = ((VpnProfile) item).name;
                break;
            // Modes 2 and 4 both reach default, but mode 2 has already returned, so only login
            // methods are cast to MenuOption here.
            default:
                title = ((MenuOption) item).title;
                break;
        }
        h.title.setText(title);
        // Visibility is reset on every bind because holders are recycled; otherwise a row that
        // once showed an icon would keep it. A mode 0 entry with iconRes 0 also hides it.
        h.icon.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
        if (icon != 0) {
            h.icon.setImageResource(icon);
        }
        // The VPN case reads the profile itself, the others the tapped holder.
        h.layout.setOnClickListener(new ClickHandler(CASES[mode], this, mode == 3 ? item : h));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
