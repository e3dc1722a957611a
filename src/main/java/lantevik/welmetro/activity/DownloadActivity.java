/*
 * Lists every file in the downloads folder as a DownloadItem, with the file name as its title and
 * the absolute path as its url. The items are shown in a five-column grid. When the folder holds
 * no files, the empty row layout is inflated into the empty frame.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.ui.list.DownloadAdapter;
import app.util.Callbacks;

import model.DownloadItem;

import net.tivoraplayer.app.R;

/** The downloaded videos (files of DownloadService.folder); a tap plays one (ClickHandler kind 15). */
public class DownloadActivity extends BaseActivity {
    public final ArrayList<DownloadItem> downloadList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string._downloads);
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 11));
        // getExternalFilesDir returns null when shared storage is unavailable, and listFiles
        // returns null when the path is not a readable folder; both cases leave the list empty.
        File[] files = DownloadService.folder(this) == null ? null : DownloadService.folder(this).listFiles();
        if (files != null) {
            // Files come in listFiles order, which is not sorted, and subfolders are listed the
            // same way as files.
            for (File file : files) {
                DownloadItem item = new DownloadItem();
                item.title = file.getName();
                item.url = file.getAbsolutePath();
                downloadList.add(item);
            }
        }
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new GridLayoutManager(this, 5));
        list.setAdapter(new DownloadAdapter(this, downloadList, new Callbacks(this, 15)));
        // The empty view is added after the adapter is set, so the empty grid and the empty row
        // show together.
        if (downloadList.isEmpty()) {
            findViewById(R.id.fl_empty).setVisibility(View.VISIBLE);
            getLayoutInflater().inflate(R.layout.row_empty, findViewById(R.id.fl_empty));
        }
    }
}
