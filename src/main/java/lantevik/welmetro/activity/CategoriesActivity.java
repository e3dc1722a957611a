/*
 * Shows the live categories in a vertical list. The adapter is attached while the list is still
 * empty; ApiHelper's result is then appended to categoryList, and notifyDataSetChanged makes the
 * shown rows catch up. A tap calls CategoryItemListener's onItemSelect and then onItemClick with
 * the same position.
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

import app.listeners.CategoryItemListener;
import app.ui.list.CategoryAdapter;

import lantevik.welmetro.utils.helper.ApiHelper;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/** TV guide: the live categories; a tap opens the category's guide (CategoryItemListener). */
public class CategoriesActivity extends BaseActivity {
    public SharedPref spHelper;
    /**
     * The adapter shares this list by reference, so every change to it must be followed by a
     * notify call on selectionHandler.
     */
    public final ArrayList categoryList = new ArrayList<>();
    public CategoryAdapter selectionHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spHelper = new SharedPref(this, 2);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.tv_guide);
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 10));
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        CategoryItemListener listener = new CategoryItemListener(this);
        selectionHandler = new CategoryAdapter(this, categoryList, position -> {
            listener.onItemSelect(position);
            listener.onItemClick(position);
        });
        list.setAdapter(selectionHandler);
        findViewById(R.id.pb).setVisibility(View.VISIBLE);
        new ApiHelper(this, (status, loaded) -> {
            // The progress bar is hidden before the list is touched, whatever the status value.
            findViewById(R.id.pb).setVisibility(View.GONE);
            categoryList.addAll(loaded);
            selectionHandler.notifyDataSetChanged();
        }).getLiveCategories();
    }
}
