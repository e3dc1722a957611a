/*
 * Caches the EPG row's title, date, active and none labels and the full-tab layout. Each is looked
 * up once by id, so binding code can reuse them without repeated findViewById calls.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class EpgHolder extends RecyclerView.ViewHolder {

    public final TextView title, date, active, none;
    public final RelativeLayout fullTab;

    public EpgHolder(@NonNull View view) {
        super(view);
        title = view.findViewById(R.id.tv_epg_title);
        date = view.findViewById(R.id.tv_epg_date);
        active = view.findViewById(R.id.tv_active);
        none = view.findViewById(R.id.tv_none);
        fullTab = view.findViewById(R.id.rl_tab_epg_full);
    }
}
