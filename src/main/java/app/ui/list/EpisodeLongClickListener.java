/*
 * Long-press handler that opens an AlertDialog with the bound episode's title, rating and
 * duration.
 */
package app.ui.list;

import android.app.AlertDialog;
import android.view.View;

import model.EpisodeItem;
import net.tivoraplayer.app.R;

// Long press on an episode row shows its details (title, rating, duration).
public final class EpisodeLongClickListener implements View.OnLongClickListener {
    public final EpisodesAdapter adapter;
    public final EpisodeViewHolder holder;

    /**
     * The kind argument is not stored.
     */
    public EpisodeLongClickListener(EpisodesAdapter adapter, EpisodeViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position < 0) {
            // An unbound holder returns false so the press is not consumed.
            return false;
        }
        EpisodeItem episode = (EpisodeItem) adapter.episodes.get(position);
        new AlertDialog.Builder(adapter.activity)
                .setTitle(episode.title)
                .setMessage(adapter.activity.getString(R.string.episode_info, episode.rating, episode.duration))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
