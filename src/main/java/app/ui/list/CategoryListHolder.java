/*
 * Same shape as the carousel holder: HomeAdapter sets recycler after construction, so it starts
 * out null.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryListHolder extends RecyclerView.ViewHolder {

    public RecyclerView recycler;

    public CategoryListHolder(View holder) {
        super(holder);
    }
}
