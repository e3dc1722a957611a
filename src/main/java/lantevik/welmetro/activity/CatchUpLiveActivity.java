/*
 * Reads the stored live streams of the category named by the cat_id extra through SyncHelper. It
 * keeps only those whose tvArchive equals 1 and shows them in a five-column grid, whose taps go to
 * CatchUpItemListener.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.CatchUpItemListener;
import app.ui.list.ChannelAdapter;

import lantevik.welmetro.utils.helper.SyncHelper;

import model.LiveStreamItem;

import net.tivoraplayer.app.R;

/** Catch-up channels (those with an archive) of one category (extras cat_id, cat_name); a tap opens its archive (CatchUpItemListener). */
public class CatchUpLiveActivity extends BaseActivity {
    public final ArrayList streamList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("cat_name"));
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 9));
        for (LiveStreamItem stream : new SyncHelper(this, 0).getStreamsByCategory(getIntent().getStringExtra("cat_id"))) {
            // Only an exact 1 passes; any other value, including 0, leaves the channel out, and a
            // category with no such channels gives an empty grid.
            if (stream.tvArchive == 1) streamList.add(stream);
        }
        RecyclerView list = findViewById(R.id.rv);
        // Five items per row, in the order SyncHelper returned them.
        list.setLayoutManager(new GridLayoutManager(this, 5));
        list.setAdapter(new ChannelAdapter(this, streamList, new CatchUpItemListener(this)::onItemClick));
    }
}
