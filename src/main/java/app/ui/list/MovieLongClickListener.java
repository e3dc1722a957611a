/*
 * Long-press handler for a downloads grid card. It confirms in a dialog, then deletes the download
 * record through the adapter's helper, deletes the file and removes the item from the adapter's
 * list with an animated notify.
 */
package app.ui.list;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.media2.MediaUtils;
import model.DownloadItem;
import net.tivoraplayer.app.R;

// Long press on a downloaded video: after confirmation its file and its download record are removed.
public final class MovieLongClickListener implements View.OnLongClickListener {
    public final DownloadAdapter adapter;
    public final DownloadItem item;

    /**
     * The holder argument is not stored; the item itself identifies the row.
     */
    public MovieLongClickListener(DownloadAdapter adapter, MovieGridHolder holder, DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        Context context = adapter.context;
        new AlertDialog.Builder(context)
                .setTitle(item.title)
                .setMessage(R.string.delete_download)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The record is deleted by type and stream id before the file is deleted by
                    // its URL.
                    adapter.helper.removeItem(item.type, item.streamId);
                    MediaUtils.deleteFile(context, item.url);
                    // Looked up by identity of the item at confirm time, since its position may
                    // have moved. If the item is already gone (-1), the list is left alone.
                    int index = adapter.items.indexOf(item);
                    if (index >= 0) {
                        adapter.items.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Consumes the press, so no click follows it.
        return true;
    }
}
