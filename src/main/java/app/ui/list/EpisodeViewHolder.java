/*
 * Caches the ten views of an episode row for EpisodesAdapter, found by id once in the constructor.
 * The adapter loads the thumbnail, shows saved watch progress in the progress bar, and fills in
 * the title, rating and duration. It also wires click and long-click on the container, and uses
 * the status layout, status text, and the download and cancel buttons to show download state.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView duration;
    public final ImageView thumbnail;
    public final RatingBar ratingBar;
    public final RelativeLayout container;
    public final ProgressBar progressBar;
    public final LinearLayout downloadStatusLayout;
    public final TextView downloadStatusText;
    /**
     * Disabled and dimmed to half opacity while a download runs or once it is downloaded;
     * clickable only when neither applies.
     */
    public final ImageView downloadButton;
    public final ImageView cancelButton;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_episodes);
        title = itemView.findViewById(R.id.tv_episodes);
        ratingBar = itemView.findViewById(R.id.rb_episodes_list);
        duration = itemView.findViewById(R.id.tv_duration);
        container = itemView.findViewById(R.id.rl_episodes);
        progressBar = itemView.findViewById(R.id.pr_episodes);
        downloadStatusLayout = itemView.findViewById(R.id.ll_download_status);
        downloadStatusText = itemView.findViewById(R.id.tv_download_status);
        downloadButton = itemView.findViewById(R.id.iv_episode_download);
        cancelButton = itemView.findViewById(R.id.iv_episode_cancel);
    }
}
