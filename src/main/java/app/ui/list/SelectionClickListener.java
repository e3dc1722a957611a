package app.ui.list;

import android.view.View;

import java.util.List;

import model.CategoryItem;

// Click listener for category selection
public final class SelectionClickListener implements View.OnClickListener {
    
    /**
     * Both actions run the same steps.
     */
    public final int action;
    public final CategoryAdapter adapter;
    public final int position;
    public final CategoryItem item;

    public SelectionClickListener(CategoryAdapter adapter, int position, CategoryItem item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        switch (action) {
            // Highlights the clicked position in the shown list, then reports the matching index
            // in originalItems, found by id. For example, shown position 0 whose id sits at index
            // 4 of originalItems reports 4. An id absent there reports -1.
            case 0:
        // Update the selected position and notify the adapter
        adapter.selectedPosition = position;
        // The whole list is refreshed so the previous highlight is cleared.
        adapter.notifyDataSetChanged();

        // Get the real position in the original list using item IDs
        ItemSelectionCallback callback = adapter.listener;
        String itemId = item.id;
        List originalItems = adapter.originalItems;
        
        int actualPosition = 0;
        boolean found = false;
        while (true) {
            if (actualPosition < originalItems.size()) {
                CategoryItem originalItem = (CategoryItem) originalItems.get(actualPosition);
                if (itemId.equals(originalItem.id)) {
                    found = true;
                    break;
                }
                ++actualPosition;
            } else {
                break;
            }
        }

        // Use the real position in the original list
        callback.onPositionChanged(found ? actualPosition : -1);
                break;

            default:
        // Record the selected position
        adapter.selectedPosition = position;
        // Notify the adapter that the data set has changed to refresh the selected item
        adapter.notifyDataSetChanged();
        // Use the listener to notify the position change
        ItemSelectionCallback callback2 = adapter.listener;
        String itemId2 = item.id;
        List originalItems2 = adapter.originalItems;
        
        int realPosition = 0;
        boolean found2 = false;
        while (true) {
            if (realPosition < originalItems2.size()) {
                CategoryItem originalItem = (CategoryItem) originalItems2.get(realPosition);
                if (itemId2.equals(originalItem.id)) {
                    found2 = true;
                    break;
                }
                ++realPosition;
            } else {
                break;
            }
        }
        
        // Use the real position in the original list
        callback2.onPositionChanged(found2 ? realPosition : -1);
                break;
        }
    }
}
