/*
 * One adapter class serving several lists. The mode is fixed at construction and picks both the
 * holder layout and the bind code, so every row in an instance has the same shape. Click listeners
 * are created per bind and given this adapter. onStreamClick and onChannelClick relay to owner
 * only when it implements Listener.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.CategoryItem;
import app.util.LogFormat;
import model.DeviceUser;
import model.StreamItem;
import net.tivoraplayer.app.R;

// A list of one of several row kinds. mode: 0 category filter checkboxes (owner: SessionHolder),
// 1 movie / 4 series category sections (owner: the screen), 2 saved single streams and 3 device
// users (callback: SessionHolder).
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owning screen; it receives clicks only if it implements Listener.
     */
    public final Object owner;
    public final List items;
    /**
     * Target for the click handlers of modes 2 and 3.
     */
    public final Object callback;
    /**
     * Fixed for the adapter's lifetime; getItemViewType is not overridden, so all rows share one
     * view type.
     */
    public final int mode;

    // A home screen that opens the card tapped inside one of its sections.
    public interface Listener {
        void onStreamClick(int row, int index);

        void onChannelClick(int row, int index);
    }

    public SectionAdapter(Object owner, List items, Object callback, int mode) {
        this.owner = owner;
        this.items = items;
        this.callback = callback;
        this.mode = mode;
    }

    public void onStreamClick(int row, int index) {
        // Calls are dropped silently when owner is not a Listener.
        if (owner instanceof Listener) {
            ((Listener) owner).onStreamClick(row, index);
        }
    }

    public void onChannelClick(int row, int index) {
        if (owner instanceof Listener) {
            ((Listener) owner).onChannelClick(row, index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                return new CheckboxViewHolder(LogFormat.inflate(parent, R.layout.row_checkbox, parent, false));
            case 2:
                return new SingleStreamViewHolder(LogFormat.inflate(parent, R.layout.row_single_stream, parent, false));
            case 3:
                return new UserNameHolder(LogFormat.inflate(parent, R.layout.row_user_name, parent, false));
            // Covers modes 1 and 4 and any other value: a section row whose inner views are
            // assigned here after construction.
            default:
                View view = LogFormat.inflate(parent, R.layout.row_home_section, parent, false);
                SectionHolder holder = new SectionHolder(view);
                holder.iconView = view.findViewById(R.id.iv_section);
                holder.textView = view.findViewById(R.id.tv_section);
                holder.recyclerView = view.findViewById(R.id.rv_section);
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Items must match the mode (CategoryItem, StreamItem or DeviceUser); any other type fails
        // the cast below.
        Object item = items.get(position);
        switch (mode) {
            case 0: {
                CheckboxViewHolder h = (CheckboxViewHolder) holder;
                CategoryItem category = (CategoryItem) item;
                h.label.setText(category.name);
                h.checkIcon.setImageResource(category.selected ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
                // A tap hands the category and holder to ActionClickListener with kind 0, which
                // owns the toggling; this bind only draws the current selected state.
                h.checkContainer.setOnClickListener(new ActionClickListener(this, category, h, 0));
                break;
            }
            case 2: {
                SingleStreamViewHolder h = (SingleStreamViewHolder) holder;
                h.name.setText(((StreamItem) item).name);
                h.url.setText(((StreamItem) item).url);
                // The listener gets the position at bind time, kind 0 for streams; kind 1 below
                // marks user rows.
                h.container.setOnClickListener(new StreamClickListener(this, h, position, 0));
                break;
            }
            case 3: {
                UserNameHolder h = (UserNameHolder) holder;
                h.nameView.setText(((DeviceUser) item).username);
                h.listLayout.setOnClickListener(new StreamClickListener(this, h, position, 1));
                break;
            }
            default: {
                SectionHolder h = (SectionHolder) holder;
                h.textView.setText(((CategoryItem) item).name);
                // Mode 1 (movies) passes kind 0, and every other section mode, such as 4 (series),
                // passes kind 1.
                h.textView.setOnClickListener(new CategoryClickListener(this, h, mode == 1 ? 0 : 1));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
