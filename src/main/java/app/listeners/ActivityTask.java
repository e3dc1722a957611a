/*
 * Runs a screen's work through BaseTask: onPreExecute, then doInBackground off the UI, then
 * onPostExecute. The video list found in the background is kept in a field for the last step,
 * which shuts the task down and updates the screen.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import app.media2.BaseTask;
import app.ui.list.CategoryAdapter;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.SettingClearDataActivity;
import model.CategoryItem;
import model.Source;
import net.tivoraplayer.app.R;

// Background work of a screen. kind 6: the local storage screen's videos are read from the media
// store, grouped by folder and listed; kind 7: the settings screen clears the app's cache.
public final class ActivityTask extends BaseTask {
    public final Activity activity;
    public final int kind;
    private ArrayList<Source> videos = new ArrayList<>();

    public ActivityTask(Activity activity, int kind) {
        // kind is passed on to BaseTask as well as kept here.
        super(kind);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPreExecute() {
        // Only the local storage screen shows a progress dialog; the cache clear runs without one.
        if (kind == 6) {
            ((LocalStorageActivity) activity).progressDialog.show();
        }
    }

    @Override
    public String doInBackground() {
        if (kind == 6) {
            videos = LocalStorageActivity.queryVideos((LocalStorageActivity) activity);
        } else {
            // Any kind other than 6 clears the cache directory.
            delete(activity.getCacheDir());
        }
        // The result is always "1"; onPostExecute does not read it.
        return "1";
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is not a directory or cannot be read, which ends
        // this branch of the walk.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A directory's children are deleted first, because File.delete fails on a
                // directory that is not empty.
                delete(file);
            }
            file.delete();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // shutdown runs first, so the task is shut down even when the screen has already closed.
        shutdown();
        if (activity.isFinishing()) {
            return;
        }
        // The cache-clear screen refreshes its size and toasts; the rest of the method is for
        // local storage only.
        if (kind != 6) {
            ((SettingClearDataActivity) activity).updateCacheSize();
            Toast.makeText(activity, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
            return;
        }
        LocalStorageActivity local = (LocalStorageActivity) activity;
        local.progressDialog.dismiss();
        local.allVideos.clear();
        local.allVideos.addAll(videos);
        ArrayList<String> folders = new ArrayList<>();
        for (Source video : videos) {
            // The folder is the second-to-last path segment, so "/storage/emulated/0/Movies/a.mp4"
            // gives "Movies". Paths of two segments or fewer are skipped, and equal folder names
            // under different parents merge into one entry.
            String[] parts = video.path.split("/");
            if (parts.length > 2 && !folders.contains(parts[parts.length - 2])) {
                folders.add(parts[parts.length - 2]);
            }
        }
        local.folderList.clear();
        String all = local.getString(R.string.local_all_videos);
        // The "all videos" entry always comes first at position 0, with its label as its name, so
        // the folder filter can match it by name.
        local.folderList.add(new CategoryItem(all, all));
        for (String folder : folders) {
            local.folderList.add(new CategoryItem(folder, folder));
        }
        // A folder tap saves the folder name, highlights the row and filters the video list again.
        local.folderAdapter = new CategoryAdapter(local, local.folderList, position -> {
            local.selectedFolder = ((CategoryItem) local.folderList.get(position)).name;
            local.folderAdapter.setSelectedPosition(position);
            local.applyVideos(local.filterVideosByFolder());
        });
        local.folderRecycler.setAdapter(local.folderAdapter);
        // The screen starts on "all videos": position 0 is highlighted and the matching name is
        // set before the first filter.
        local.folderAdapter.setSelectedPosition(0);
        local.selectedFolder = all;
        local.applyVideos(local.filterVideosByFolder());
    }
}
