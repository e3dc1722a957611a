/*
 * Lists device videos with a title and a placeholder thumbnail only; no image is loaded. A tap
 * reports the row's current position to the ItemClickCallback.
 */
package app.ui.list;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.ItemClickCallback;
import app.util.LogFormat;
import net.tivoraplayer.app.R;
import model.Source;

// Videos found on the device; a tap plays the video at that position.
public final class LocalVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Source> items;
    public final ItemClickCallback listener;

    public LocalVideoAdapter(ArrayList<Source> items, ItemClickCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbnailHolder(LogFormat.inflate(parent, R.layout.row_local_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ThumbnailHolder holder = (ThumbnailHolder) viewHolder;
        Source video = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_thumb_title)).setText(video.title);
        // Wide videos get the horizontal placeholder, others the vertical one.
        holder.thumbnail.setImageResource(video.wide ? R.drawable.placeholder_horizontal : R.drawable.placeholder_vertical);
        // The position is read when tapped, not captured at bind, so it stays correct after moves.
        // It can be -1 (NO_POSITION) if the row was just unbound, and the callback receives that
        // value too.
        holder.itemRoot.setOnClickListener(v -> listener.onItemClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
