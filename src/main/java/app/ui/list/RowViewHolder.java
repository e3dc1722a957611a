package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor binds no views. title, layout and icon stay null until the creator assigns
 * them.
 */
public final class RowViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public RelativeLayout layout;
    public ImageView icon;

    public RowViewHolder(@NonNull View view) {
        super(view);
    }
}
