/*
 * Shows a list of category names in which one entry can be selected. The adapter draws one of two
 * label and indicator pairs, depending on whether the device is detected as a TV box. The selected
 * position can be set directly or by matching a name, and that row is highlighted in the select
 * colour. On TV boxes that row may also take focus. Clicks on either label go to a
 * SelectionClickListener built from this adapter, the row position and the category. getFilter
 * hands this adapter to a CategoryFilter that it creates on first use.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.nemosofts.utils.DeviceUtils;

import java.util.List;

import net.tivoraplayer.app.R;
import app.util.LogFormat;
import model.CategoryItem;

public final class CategoryAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    public final List originalItems;
    public final ItemSelectionCallback listener;
    public final Context context;
    public final Boolean isTvBox;
    public List items;
    /**
     * -1 marks no selection, because no bound position can equal it.
     */
    public int selectedPosition = -1;
    public CategoryFilter filter;
    public Boolean autoFocus = true;

    public CategoryAdapter(Context context, List items, ItemSelectionCallback listener) {
        this.context = context;
        this.items = items;
        // Both fields start as the same list reference, and only items can be reassigned later.
        this.originalItems = items;
        this.listener = listener;
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    public Filter getFilter() {
        // The filter is created on the first call and the same instance is returned on every later
        // call.
        if (filter == null) {
            filter = new CategoryFilter(this, 1);
        }
        return filter;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Selects the first row whose name equals the argument and keeps the previous selection if
     * nothing matches. The name must not be null, or equals throws. Every row is refreshed either
     * way.
     */
    public void selectByName(String name) {
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(((CategoryItem) items.get(i)).name)) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LogFormat.inflate(parent, R.layout.row_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder myHolder = (CategoryViewHolder) holder;
        CategoryItem category = (CategoryItem) items.get(position);

        // Exactly one of the two labels is visible, chosen by isTvBox, which is read once in the
        // constructor.
        myHolder.tvLabel.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.VISIBLE : View.GONE);
        myHolder.mobileLabel.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.GONE : View.VISIBLE);
        
        String categoryName = category.name;
        // An empty name shows "Uncategorized"; a null name would throw on isEmpty.
        myHolder.tvLabel.setText(categoryName.isEmpty() ? "Uncategorized" : categoryName);
        // The final argument is 0 for the TV label and 1 for the mobile label, which tells the
        // listener which label was clicked.
        myHolder.tvLabel.setOnClickListener(new SelectionClickListener(this, position, category, 0));

        myHolder.mobileLabel.setText(categoryName.isEmpty() ? "Uncategorized" : categoryName);
        myHolder.mobileLabel.setOnClickListener(new SelectionClickListener(this, position, category, 1));

        if (selectedPosition == position) {
            myHolder.mobileLabel.setTextColor(context.getColor(R.color.color_select));
            myHolder.tvLabel.setTextColor(context.getColor(R.color.color_select));
            if (Boolean.TRUE.equals(isTvBox)) {
                // Focus moves only while autoFocus is true, so clearing it keeps the highlight
                // without stealing focus.
                if (Boolean.TRUE.equals(autoFocus)) {
                    myHolder.tvLabel.requestFocus();
                }
                myHolder.mobileIndicator.setVisibility(View.GONE);
                myHolder.tvIndicator.setVisibility(View.VISIBLE);
            } else {
                myHolder.mobileIndicator.setVisibility(View.VISIBLE);
                myHolder.tvIndicator.setVisibility(View.GONE);
            }
        } else {
            // Unselected rows reset both colours and both indicators, because a recycled holder
            // may still carry the selected style.
            myHolder.mobileLabel.setTextColor(context.getColor(R.color.white));
            myHolder.mobileIndicator.setVisibility(View.GONE);
            myHolder.tvLabel.setTextColor(context.getColor(R.color.white));
            myHolder.tvIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
