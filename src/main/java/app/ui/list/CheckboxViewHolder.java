/*
 * Caches a checkbox row's label, check icon and container, found by id once; ActionClickListener
 * swaps checkIcon's drawable between checked and blank when the row is toggled.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class CheckboxViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final ImageView checkIcon;
    public final RelativeLayout checkContainer;

    public CheckboxViewHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.tv_checkbox);
        checkIcon = itemView.findViewById(R.id.iv_checkbox);
        checkContainer = itemView.findViewById(R.id.rl_checkbox);
    }
}
