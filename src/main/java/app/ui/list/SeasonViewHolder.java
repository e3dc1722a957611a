/*
 * Caches a season row's name text and its container layout, found by id once when the holder is
 * created so each bind reuses them.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final RelativeLayout container;

    public SeasonViewHolder(@NonNull View view) {
        super(view);
        name = view.findViewById(R.id.tv_season_name);
        container = view.findViewById(R.id.rl_season);
    }
}
