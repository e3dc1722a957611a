/*
 * Offers five clear actions plus a cache row. The titles become MenuEntry rows, and one untitled
 * entry is appended last to carry the cache size. updateCacheSize walks the cache directory with
 * folderSize and writes the size in whole megabytes into that last row. clearData deletes every
 * row of a given table and shows a toast. The five Boolean flags start false, and nothing in this
 * class sets them.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import adapters.ListItemAdapter;

import lantevik.welmetro.utils.helper.DatabaseHelper;

import model.MenuEntry;

import net.tivoraplayer.app.R;

import session.ActivityCallback;

/** Clear data: recent lists, saved playback positions and the cache; a row tap is ClickHandler kind 14. */
public class SettingClearDataActivity extends BaseActivity {
    public final ArrayList<MenuEntry> menuList = new ArrayList<>();
    public Boolean liveCleared = false, moviesCleared = false, seriesCleared = false,
            moviePlaybackCleared = false, episodePlaybackCleared = false;
    public String cacheSize = "0 MB";
    public ListItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.clear_data);
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 21));
        int[] titles = {R.string.clear_channels, R.string.clear_movies, R.string.clear_series,
                R.string.clear_playback_movies, R.string.clear_playback_episodes};
        for (int title : titles) {
            MenuEntry item = new MenuEntry();
            item.title = getString(title);
            menuList.add(item);
        }
        // The cache row: updateCacheSize always writes to the last entry, so no other row may be
        // appended after this one.
        menuList.add(new MenuEntry());
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Taps go to ActivityCallback kind 14; the trailing 0 is passed through to ListItemAdapter
        // unchanged.
        adapter = new ListItemAdapter(menuList, new ActivityCallback(this, 14), 0);
        list.setAdapter(adapter);
        updateCacheSize();
    }

    /** Measures the cache folder and shows it in the last row's title. */
    public void updateCacheSize() {
        // Integer division rounds down: 1,572,864 bytes shows as 1 MB, and anything under
        // 1,048,576 bytes shows as 0 MB. Locale.US keeps the digits in ASCII.
        cacheSize = String.format(Locale.US, "%d MB", folderSize(getCacheDir()) / (1024 * 1024));
        menuList.get(menuList.size() - 1).title = getString(R.string.clear_cache, cacheSize);
        adapter.notifyDataSetChanged();
    }

    /**
     * If listFiles returns null, meaning a plain file or a directory that cannot be listed, the
     * file's own length is counted. Otherwise the children's sizes are summed recursively, and the
     * directory entries themselves add nothing. An empty directory sums to 0.
     */
    public static long folderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += folderSize(child);
        return size;
    }

    /** Empties one table of saved entries (recent lists or playback positions). */
    public void clearData(String table, String title) {
        // try-with-resources closes the helper after the delete, and a null where-clause removes
        // every row of the table.
        try (DatabaseHelper db = new DatabaseHelper(this)) {
            db.getWritableDatabase().delete(table, null, null);
        }
        Toasty.makeText(this, title, 1);
    }
}
