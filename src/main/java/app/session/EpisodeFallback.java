/*
 * A Runnable that, when run, sets the placeholder_horizontal drawable on the held row's thumbnail.
 * The constructor keeps only the holder and ignores the kind and adapter arguments.
 */
package app.session;

import app.ui.list.EpisodeViewHolder;
import app.ui.list.EpisodesAdapter;

import net.tivoraplayer.app.R;

// Shows the placeholder thumbnail of an episode row whose image is missing or failed to load.
public final class EpisodeFallback implements Runnable {
    public final EpisodeViewHolder holder;

    public EpisodeFallback(int kind, EpisodesAdapter adapter, EpisodeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.thumbnail.setImageResource(R.drawable.placeholder_horizontal);
    }
}
