/*
 * Adapter for a footer of zero or one row placed after a paged grid. The grid's screen calls
 * setState after each change. That stores the flags and counts and refreshes, so the row appears
 * or disappears through getItemCount and rebinds with the current label, spinner and button state.
 * Taps on the button go to the listener given at construction.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogFormat;
import net.tivoraplayer.app.R;

// The "load more" row after a paged grid: one row while isVisible, a spinner while isLoading.
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final View.OnClickListener listener;
    public boolean isVisible;
    public boolean isLoading;
    public int itemCount;
    public int totalCount;

    public FooterAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every change goes through here, because the full refresh is what adds or removes the single
     * row.
     */
    public void setState(boolean visible, boolean loading, int itemCount, int totalCount) {
        this.isVisible = visible;
        this.isLoading = loading;
        this.itemCount = itemCount;
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProgressHolder(LogFormat.inflate(parent, R.layout.row_load_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View button = holder.itemView.findViewById(R.id.ll_load_more);
        TextView label = holder.itemView.findViewById(R.id.tv_load_more);
        // Shows the loaded and total counts, e.g. 20 and 100, through the load_more_count format.
        label.setText(context.getString(R.string.load_more_count, itemCount, totalCount));
        // While loading, the label is hidden, the spinner is shown and the button is disabled, so
        // a second request cannot start.
        label.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        holder.itemView.findViewById(R.id.pb_load_more).setVisibility(isLoading ? View.VISIBLE : View.GONE);
        button.setEnabled(!isLoading);
        // The listener is set again on every bind, since a recycled row may have been bound by
        // another adapter.
        button.setOnClickListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Distinct from the grid's own view types, which share one pool in the ConcatAdapter.
        return R.layout.row_load_more;
    }

    @Override
    public int getItemCount() {
        // Only isVisible decides the row; isLoading changes just its contents.
        return isVisible ? 1 : 0;
    }
}
