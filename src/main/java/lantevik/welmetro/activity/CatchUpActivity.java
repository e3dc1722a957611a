/*
 * Shows the live categories in a vertical list once ApiHelper returns them, with the progress bar
 * visible during the request. The loaded items are kept in the categories field so that a tapped
 * row's index can be turned back into that category's id and name. These are passed as the cat_id
 * and cat_name extras to CatchUpLiveActivity.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.list.CatchUpCategoryAdapter;

import lantevik.welmetro.utils.helper.ApiHelper;

import model.CategoryItem;

import net.tivoraplayer.app.R;

/** Catch-up: the live categories; a tap (ClickHandler kind 10) lists the category's channels. */
public class CatchUpActivity extends BaseActivity {
    /**
     * Filled once in the load callback; openCategory indexes into it with adapter positions, so
     * its order must stay the same as the adapter's.
     */
    public final ArrayList<CategoryItem> categories = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.catch_up);
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 7));
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.pb).setVisibility(View.VISIBLE);
        new ApiHelper(this, (status, loaded) -> {
            findViewById(R.id.pb).setVisibility(View.GONE);
            // The progress bar is hidden before this check, so it goes away even when the screen
            // is closing or the load returned null; in those cases nothing is added or shown.
            if (isFinishing() || loaded == null) return;
            categories.addAll(loaded);
            list.setAdapter(new CatchUpCategoryAdapter(true, categories, this::openCategory));
        }).getLiveCategories();
    }

    public void openCategory(int index) {
        // A negative index is ignored so that the get calls below never throw for it.
        if (index < 0) return;
        Intent intent = new Intent(this, CatchUpLiveActivity.class);
        intent.putExtra("cat_id", categories.get(index).id);
        intent.putExtra("cat_name", categories.get(index).name);
        startActivity(intent);
    }
}
