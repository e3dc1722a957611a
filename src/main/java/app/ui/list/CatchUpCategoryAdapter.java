package app.ui.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.CategoryItem;
import app.welmetro.click.ClickHandler;
import app.util.LogFormat;

import net.tivoraplayer.app.R;

/**
 * CatchUpCategoryAdapter — catch-up category rows.
 *
 * Optionally shows a folder icon and dispatches row clicks to a ClickHandler.
 */
public final class CatchUpCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final CatchUpCategoryListener listener;
    public final boolean showFolderIcon;
    public List items;
    public final List itemsView;
    public CatchUpSelection selected;

    /**
     * items and itemsView start as the same list, so a change made through one shows through the
     * other until items is reassigned.
     */
    public CatchUpCategoryAdapter(boolean showFolderIcon, ArrayList viewItems, CatchUpCategoryListener listener) {
        this.showFolderIcon = showFolderIcon;
        this.items = viewItems;
        this.itemsView = viewItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CatchUpHolder(LogFormat.inflate(parent, R.layout.row_cat_catch_up, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Every holder is assumed to be a CatchUpHolder and every item a CategoryItem;
        // anything else makes these casts throw.
        CatchUpHolder catchUpHolder = (CatchUpHolder) holder;

        CategoryItem model = (CategoryItem) items.get(position);
        catchUpHolder.label.setText(model.name);

        // The icon is set only when showFolderIcon is true; otherwise the layout's own image
        // stays.
        if (showFolderIcon) catchUpHolder.icon.setImageResource(R.drawable.ic_folders);

        catchUpHolder.layout.setOnClickListener(new ClickHandler(10, this, model));
    }
}
