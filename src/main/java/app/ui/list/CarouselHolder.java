/*
 * Holds a home row view; HomeAdapter assigns the recycler field after construction, so the
 * constructor leaves it null.
 */
package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class CarouselHolder extends RecyclerView.ViewHolder {

    public RecyclerView recycler;

    public CarouselHolder(@NonNull View view) {
        super(view);
    }

}
