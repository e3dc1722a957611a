/*
 * Caches a category row's two label-and-indicator pairs, found by id once in the constructor so
 * binding does not search the view tree again; an id absent from the inflated layout leaves its
 * field null.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final View mobileIndicator;
    public final TextView mobileLabel;
    public final View tvIndicator;
    public final TextView tvLabel;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        mobileLabel = itemView.findViewById(R.id.tv_cat_mob);
        mobileIndicator = itemView.findViewById(R.id.vw_cat_mob);
        tvLabel = itemView.findViewById(R.id.tv_cat_tv);
        tvIndicator = itemView.findViewById(R.id.vw_cat_tv);
    }
}
