/*
 * None of the three view fields is looked up in the constructor, so each stays null until a caller
 * assigns it after creating the holder.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.IconView;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionHolder extends RecyclerView.ViewHolder {

    public IconView iconView;
    public TextView textView;
    public RecyclerView recyclerView;

    public SectionHolder(View itemView) {
        super(itemView);
    }
}
