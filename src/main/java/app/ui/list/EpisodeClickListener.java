/*
 * Click handler for an episode row, chosen by kind. Kind 0 fills the global AppConfig play list
 * and opens the player. Kind 1 removes the episode's entries from DownloadService's queue. Any
 * other kind adds the episode to that queue. Both download kinds update adapter.downloadProgress
 * and call refreshItem so the row shows the new state.
 */
package app.ui.list;

import android.content.Intent;
import android.view.View;

import java.io.File;

import app.media2.MediaUtils;
import config.AppConfig;
import lantevik.welmetro.activity.DownloadService;
import lantevik.welmetro.activity.ExoPlayerActivity;
import model.DownloadItem;
import model.EpisodeItem;
import prefs.SharedPref;

// An episode row: 0 plays the season from this episode, 1 cancels its queued download,
// 2 queues its download.
public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodesAdapter adapter;
    public final EpisodeViewHolder holder;
    public final int kind;

    public EpisodeClickListener(EpisodesAdapter adapter, EpisodeViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time. -1 means the holder is no longer bound, so the click
        // is ignored.
        int position = holder.getBindingAdapterPosition();
        if (position < 0) {
            return;
        }
        EpisodeItem episode = (EpisodeItem) adapter.episodes.get(position);
        switch (kind) {
            case 0:
                // The whole season replaces the shared play list, and playPosition indexes the
                // tapped episode in it.
                AppConfig.playList.clear();
                AppConfig.playList.addAll(adapter.episodes);
                AppConfig.playPosition = position;
                adapter.activity.startActivity(new Intent(adapter.activity, ExoPlayerActivity.class).putExtra("player_type", "episodes").putExtra("series_id", adapter.seriesId));
                break;
            case 1:
                // The four queue lists are parallel by index, so the same index is removed from
                // each while holding the DownloadService class lock.
                synchronized (DownloadService.class) {
                    // Walking backwards keeps lower indices valid after a removal, e.g. with
                    // matches at 1 and 3, index 3 goes first and 1 still points at its entry.
                    for (int i = DownloadService.downloadItems.size() - 1; i >= 0; i--) {
                        Object queued = DownloadService.downloadItems.get(i);
                        // Non-DownloadItem entries are skipped, and every matching entry is
                        // removed, not just the first.
                        if (queued instanceof DownloadItem && episode.id.equals(((DownloadItem) queued).streamId)) {
                            DownloadService.downloadItems.remove(i);
                            DownloadService.fileNames.remove(i);
                            DownloadService.filePaths.remove(i);
                            DownloadService.downloadUrls.remove(i);
                        }
                    }
                }
                // Removing the progress entry is what marks the row as no longer downloading.
                adapter.downloadProgress.remove(episode.id);
                adapter.refreshItem(episode.id);
                break;
            default:
                SharedPref pref = new SharedPref(adapter.activity, 0);
                String extension = MediaUtils.normalizeExtension(episode.extension);
                DownloadItem item = new DownloadItem();
                item.type = "download_episode";
                item.streamId = episode.id;
                item.title = episode.title;
                item.imageUrl = episode.imageUrl;
                // The stream URL is the server URL plus "series/user/password/" plus the id and
                // extension, e.g. id 42 with ".mkv" ends in "/42.mkv". The file name is the same
                // id and extension.
                String url = pref.getServerUrl() + "series/" + pref.getUserName() + "/" + pref.getPassword() + "/" + episode.id + extension;
                File folder = DownloadService.folder(adapter.activity);
                // A null download folder is passed as an empty path.
                DownloadService.add(adapter.activity, item, url, folder == null ? "" : folder.getPath(), episode.id + extension);
                // Progress 0 marks the episode as queued before any bytes arrive.
                adapter.downloadProgress.put(episode.id, 0);
                adapter.refreshItem(episode.id);
                break;
        }
    }
}
