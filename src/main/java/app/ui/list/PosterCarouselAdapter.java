/*
 * Horizontal carousel of bare ImageViews built in code, one per StreamItem, each filled by Picasso
 * from the item's imageUrl or given the vertical placeholder.
 */
package app.ui.list;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import model.StreamItem;

import net.tivoraplayer.app.R;

/** The home screen's poster carousel: one poster per item of a "logo" section. */
public final class PosterCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<StreamItem> items;

    public PosterCarouselAdapter(List<StreamItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout is inflated. The height fills the carousel, and adjustViewBounds lets the
        // wrap_content width follow the image's aspect ratio.
        ImageView poster = new ImageView(parent.getContext());
        poster.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        poster.setAdjustViewBounds(true);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(poster) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView poster = (ImageView) holder.itemView;
        String url = items.get(position).imageUrl;
        // A null or empty URL sets the placeholder directly, which also clears a recycled view's
        // previous poster.
        if (url != null && !url.isEmpty()) {
            // The placeholder shows while loading and stays if the load fails.
            Picasso.get().load(url).placeholder(R.drawable.placeholder_vertical).error(R.drawable.placeholder_vertical).into(poster);
        } else {
            poster.setImageResource(R.drawable.placeholder_vertical);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
