/*
 * The only field, recyclerView, is not looked up here, so it stays null until a caller assigns it.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NestedListHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public NestedListHolder(View itemView) {
        super(itemView);
    }
}
