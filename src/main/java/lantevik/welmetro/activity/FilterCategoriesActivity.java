/*
 * Lists one content type's categories, with those already stored as hidden shown checked. The
 * fetch and the match against filter_<pageType> run on a background thread, and the results are
 * added to the adapter on the UI thread. Back goes through ActionClickListener, and onActionClick
 * asks the screens behind to rebuild when filtersChanged is set.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.session.SessionHolder;
import app.ui.list.SectionAdapter;

import config.AppConfig;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.SyncHelper;

import model.CategoryItem;

import net.tivoraplayer.app.R;

/** Hides categories (extra pageType: live, movie or series); a checked category is stored in filter_<pageType>. */
public class FilterCategoriesActivity extends BaseActivity {
    public String pageType = "live";
    public DatabaseHelper dbHelper;
    public boolean filtersChanged;
    public final ArrayList<CategoryItem> categories = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the page stays "live".
        if (getIntent().hasExtra("pageType")) pageType = getIntent().getStringExtra("pageType");
        dbHelper = new DatabaseHelper(this);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.filter_categories);
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 13));
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same categories list, which stays empty until the load finishes.
        SectionAdapter adapter = new SectionAdapter(new SessionHolder(this, 0), categories, null, 0);
        list.setAdapter(adapter);
        findViewById(R.id.pb).setVisibility(View.VISIBLE);
        // Example: "movie" gives get_vod_categories, "series" gives get_series_categories, and
        // anything else gives get_live_categories.
        String action = "get_" + (pageType.equals("movie") ? "vod" : pageType.equals("series") ? "series" : "live") + "_categories";
        // The network call and database read run off the main thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            ArrayList<CategoryItem> all = SyncHelper.toItems(SyncHelper.parseArray(ApiHelper.playerApi(this, action, null, null)), CategoryItem.class);
            List<String> hidden = dbHelper.getItems("filter_" + pageType);
            // A category is marked when its id is among the stored hidden ids, compared as exact
            // strings.
            for (CategoryItem category : all) category.selected = hidden.contains(category.id);
            // The shared list is changed only on the UI thread, followed straight away by
            // notifyDataSetChanged, so the adapter never sees a change it was not told about.
            runOnUiThread(() -> {
                findViewById(R.id.pb).setVisibility(View.GONE);
                categories.addAll(all);
                adapter.notifyDataSetChanged();
            });
        });
    }

    /** Back: when categories changed, the screens behind reload. */
    public void onActionClick() {
        // Sets only a flag for the screens behind to read, then closes.
        if (filtersChanged) AppConfig.isRecreate = true;
        finish();
    }
}
