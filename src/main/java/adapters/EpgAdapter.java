/*
 * Binds EPG entries to row_epg rows. Each row shows the decoded title, a "start - end" range, and
 * one of two markers that depends on the archive flag. Taps go to ClickHandler case 9 with this
 * adapter and the holder.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.list.EpgHolder;
import app.util.LogFormat;
import app.welmetro.click.ClickHandler;
import model.EpgItem;
import net.tivoraplayer.app.R;

// A channel's archived programmes; a tap on one with an archive plays it (ClickHandler 9).
public final class EpgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final Object listener;

    public EpgAdapter(List items, Object listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EpgHolder(LogFormat.inflate(parent, R.layout.row_epg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EpgHolder h = (EpgHolder) holder;
        EpgItem item = (EpgItem) items.get(position);
        // decodeBase64 turns null into "" and returns text that is not Base64 unchanged, so a
        // plain title still shows.
        h.title.setText(EncrypterUtils.decodeBase64(item.title));
        h.date.setText(item.start + " - " + item.end);
        // Only archive == 1 counts as archived; any other value shows the none marker instead of
        // active.
        boolean archived = item.archive == 1;
        h.active.setVisibility(archived ? View.VISIBLE : View.GONE);
        h.none.setVisibility(archived ? View.GONE : View.VISIBLE);
        // A fresh listener is set on every bind, so a recycled holder never keeps one from its
        // previous item.
        h.fullTab.setOnClickListener(new ClickHandler(9, this, h));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
