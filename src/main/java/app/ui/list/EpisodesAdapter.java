/*
 * Shows a series' episodes with thumbnail, saved watch progress, rating, duration and, when
 * enabled, the download state of each episode. Download progress arrives through updateDownloads,
 * which keeps downloadProgress keyed by stream id and refreshes only rows whose state changed.
 * onBindViewHolder then reads that map together with the database to choose the downloading,
 * downloaded or ready-to-download look. The DatabaseHelper is built once from the activity and
 * serves both seek-position and downloaded checks.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.download.DownloadListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.ActivityHolder;
import app.media2.MediaUtils;
import model.DownloadItem;
import model.EpisodeItem;
import app.session.EpisodeFallback;
import app.util.LogFormat;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;

import net.tivoraplayer.app.R;

public final class EpisodesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final DetailsSeriesActivity activity;
    public final DatabaseHelper helper;
    public final List episodes;
    public final DownloadListener listener;
    public final String seriesId;
    public final boolean showDownloads;
    /**
     * Last seen progress per episode stream id; an entry means a download is in progress, and
     * removing it returns the row to its downloaded or ready-to-download look.
     */
    public final HashMap<String, Integer> downloadProgress = new HashMap<>();

    public EpisodesAdapter(DetailsSeriesActivity activity, ArrayList episodes, String seriesId, boolean showDownloads, DownloadListener listener) {
        this.activity = activity;
        this.episodes = episodes;
        this.listener = listener;
        this.seriesId = seriesId;
        this.showDownloads = showDownloads;
        this.helper = new DatabaseHelper(activity);
    }

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    /**
     * The id is the position itself, so it names a slot in the list rather than a particular
     * episode.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(LogFormat.inflate(parent, R.layout.row_list_episodes, parent, false));
    }

    /**
     * Finds the first episode whose id equals itemId with a linear scan and redraws only that row;
     * an unknown id does nothing.
     */
    public void refreshItem(String itemId) {
        int index = -1;
        for (int i = 0; i < episodes.size(); i++) {
            EpisodeItem episode = (EpisodeItem) episodes.get(i);
            if (episode.id.equals(itemId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    public void updateDownloads(ArrayList items) {
        // With downloads hidden nothing is tracked, so the map stays empty and rows never show a
        // downloading state.
        if (!showDownloads) return;
        HashSet<String> itemsInManager = new HashSet<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            DownloadItem item = (DownloadItem) items.get(i);
            // Null entries and other download types are skipped; each kept id is remembered so
            // that stale entries can be pruned below.
            if (item != null && "download_episode".equals(item.type)) {
                String streamId = item.streamId;
                itemsInManager.add(streamId);
                int currentProgress = item.progress;
                Integer previousProgress = this.downloadProgress.get(streamId);
                // A row is redrawn only for a new id or a changed value, compared by value after
                // unboxing. Example: stored 40 and incoming 55 stores 55 and refreshes the row,
                // while an incoming 40 does nothing.
                if (previousProgress == null || previousProgress != currentProgress) {
                    this.downloadProgress.put(streamId, currentProgress);
                    refreshItem(streamId);
                }
            }
        }
        Iterator<Map.Entry<String, Integer>> iterator =
                this.downloadProgress.entrySet().iterator();
        // Ids no longer reported are removed through the iterator, which avoids
        // ConcurrentModificationException, and their rows are redrawn. Example: for a map {a:55,
        // b:100} when only a is reported, b is dropped.
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            if (!itemsInManager.contains(entry.getKey())) {
                iterator.remove();
                refreshItem(entry.getKey());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;

        EpisodeItem episode = (EpisodeItem) this.episodes.get(position);
        try {
            // The fallback runs at once for an empty URL; otherwise it is handed to Picasso inside
            // an ActivityHolder callback.
            EpisodeFallback callAfterError = new EpisodeFallback(8, this, episodeHolder);
            String imageUrl = episode.imageUrl;
            if (TextUtils.isEmpty(imageUrl)) {
                callAfterError.run();
            } else {
                RequestCreator request = Picasso.get().load(imageUrl);
                // The image is fetched at 450×300 and center-cropped, and the same placeholder
                // covers both loading and failure.
                request.resize(450, 300);
                request.centerCrop();
                request.placeholder(R.drawable.placeholder_horizontal);
                request.error(R.drawable.placeholder_horizontal);
                request.into(episodeHolder.thumbnail, new ActivityHolder(callAfterError, 10));
            }
        } catch (Exception e) { }

        TextView title = episodeHolder.title;
         ImageView downloadButton = episodeHolder.downloadButton;
         TextView downloadStatusText = episodeHolder.downloadStatusText;
         ImageView cancelButton = episodeHolder.cancelButton;
         View container = episodeHolder.container;
         TextView duration = episodeHolder.duration;
         ProgressBar progressBar = episodeHolder.progressBar;

        String streamId = episode.id;

        title.setText(episode.title);
         long savedMs = -1;
        try {
            // Reads the saved position for this episode, keyed by stream id and title; a value of
            // zero or less, or a failing lookup, hides the bar.
            savedMs = helper.getSeekPosition("epi_seek", streamId, episode.title);
            if (savedMs > 0) {
                progressBar.setVisibility(View.VISIBLE);
                int realProgress = (int) savedMs;
                // A value above Integer.MAX_VALUE (2147483647) changes when cast to int, so it
                // throws and the catch hides the bar.
                if (savedMs != realProgress) {
                    throw new ArithmeticException();
                } else {
                    progressBar.setProgress(realProgress);
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }

         String rating = episode.rating;
         float ratingStars = 0.0f;
        if (!TextUtils.isEmpty(rating)) {
            // For example, "7" gives 6 × 4 / 9 + 1 ≈ 3.67 stars; text that does not parse leaves
            // 0.
            try {
                // Maps a 1-10 score onto 1-5 stars
                ratingStars = (float) ((Double.parseDouble(rating) - 1.0) * 4.0 / 9.0 + 1.0);
            } catch (Exception e) { }
        }
        episodeHolder.ratingBar.setRating(ratingStars);

        try {
            // A duration the formatter rejects is shown as "0".
            duration.setText(FormatUtils.formatTimeDuration(episode.duration));
        } catch (Exception e) {
            duration.setText("0");
        }

        container.setOnClickListener(new EpisodeClickListener(this, episodeHolder, 0));
        container.setOnLongClickListener(new EpisodeLongClickListener(this, episodeHolder, 0));

        View downloadStatusLayout = episodeHolder.downloadStatusLayout;
        // Holders are recycled, so this branch clears the text, the listeners and the cancel
        // button rather than only hiding the layout, leaving nothing from an earlier row.
        if (!showDownloads) {
            downloadStatusLayout.setVisibility(View.GONE);
            downloadStatusText.setText("");
            downloadButton.setOnClickListener(null);
            cancelButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(null);
            return;
        }
        downloadStatusLayout.setVisibility(View.VISIBLE);

        // Cleared first, so only the not-downloaded branch below leaves the download button
        // clickable.
        downloadButton.setOnClickListener(null);
         String fileExtension = MediaUtils.normalizeExtension(episode.extension);
         boolean isDownloaded = this.helper.isDownloaded("download_episode", streamId, fileExtension);

         Integer progress = this.downloadProgress.get(streamId);

        // An active progress entry takes priority over the database's downloaded flag.
        if (progress != null) {
             Context context = this.activity;
            // Progress is clamped to 0-100, so 130 shows as 100 and -5 as 0. It is formatted as
            // the resource text, a space, the number and a percent sign.
            int percent = Math.max(0, Math.min(100, progress));
            downloadStatusText.setText(String.format(
                    Locale.getDefault(),
                    "%s %d%%",
                    context.getString(R.string.downloading),
                    percent));
            downloadButton.setImageResource(R.drawable.iv_downloading);
            downloadButton.setEnabled(false);
            downloadButton.setAlpha(0.5f);

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setAlpha(1.0f);
            cancelButton.setEnabled(true);
            cancelButton.setOnClickListener(new EpisodeClickListener(this, episodeHolder, 1));
        } else if (isDownloaded) {
            downloadStatusText.setText(this.activity.getString(R.string.downloaded));
            downloadButton.setImageResource(R.drawable.ic_check);
            downloadButton.setEnabled(false);
            downloadButton.setAlpha(0.5f);
            cancelButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(null);
        } else {
            downloadStatusText.setText(this.activity.getString(R.string.download));
            downloadButton.setImageResource(R.drawable.iv_downloading);
            downloadButton.setEnabled(true);
            downloadButton.setAlpha(1.0f);
            downloadButton.setOnClickListener(new EpisodeClickListener(this, episodeHolder, 2));
            cancelButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(null);
        }
    }

}
