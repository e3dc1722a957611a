/*
 * Holds a row's title, rounded image, subtitle and container, but the constructor looks nothing
 * up; the fields stay null until whoever builds the holder assigns them.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

public final class RoundImageViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageViewRound image;
    public TextView subtitle;
    public LinearLayout container;

    public RoundImageViewHolder(@NonNull View view) {
        super(view);
    }
}
