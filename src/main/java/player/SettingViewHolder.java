/*
 * A RecyclerView row holder that also keeps public references to its PlayerControls, its adapter
 * and its list, all null until a caller sets them.
 */
package player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the settings popup with the adapter and list it is bound in. */
public class SettingViewHolder extends RecyclerView.ViewHolder {
    public PlayerControls controls;
    public RecyclerView.Adapter<?> bindingAdapter;
    public RecyclerView ownerRecyclerView;

    public SettingViewHolder(View view) {
        super(view);
    }
}
