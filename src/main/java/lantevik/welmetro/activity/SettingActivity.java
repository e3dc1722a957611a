/*
 * Builds the settings grid. Sixteen titles become MenuEntry tiles with the same icon, shown four
 * per row. onItemClick opens SCREENS at the given position with from=app. For the last three tiles
 * it also passes pageType live, movie or series, so FilterCategoriesActivity opens three ways.
 * titles and SCREENS are parallel arrays and must keep the same length and order.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.ItemClickCallback;
import app.listeners.SettingListener;
import app.ui.list.HomeSectionAdapter;

import model.MenuEntry;

import net.tivoraplayer.app.R;

/** Settings menu: one tile per settings screen (HomeSectionAdapter rows). */
public class SettingActivity extends BaseActivity implements ItemClickCallback {
    public final ArrayList<MenuEntry> menuList = new ArrayList<>();

    /** The screen of each row, in menu order; the last three hide categories of live TV, movies and series. */
    public static final Class<?>[] SCREENS = {SettingUIActivity.class, SettingPlayerActivity.class, SettingFormatActivity.class,
            SettingTimeFormatActivity.class, SettingMultiScreenActivity.class, SettingAutomationActivity.class,
            SettingDownloadActivity.class, SettingGeneralActivity.class, SettingClearDataActivity.class,
            NetworkSpeedActivity.class, DataSyncActivity.class, OpenVPNProfileActivity.class, AboutUsActivity.class,
            FilterCategoriesActivity.class, FilterCategoriesActivity.class, FilterCategoriesActivity.class};

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.settings);
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 20));
        // Must match SCREENS entry for entry; a tile whose index lies outside SCREENS would make
        // onItemClick throw ArrayIndexOutOfBoundsException.
        int[] titles = {R.string.setting_ui, R.string.setting_player, R.string.setting_format, R.string.setting_time_format,
                R.string.setting_multi_screen, R.string.setting_automation, R.string.setting_download, R.string.setting_general,
                R.string.clear_data, R.string.network_speed, R.string.sync_data, R.string.open_vpn, R.string.about_us,
                R.string.filter_categories_live, R.string.filter_categories_movie, R.string.filter_categories_series};
        for (int title : titles) {
            MenuEntry item = new MenuEntry();
            item.title = getString(title);
            // Every tile uses the stock platform preferences icon.
            item.iconRes = android.R.drawable.ic_menu_preferences;
            menuList.add(item);
        }
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(new HomeSectionAdapter(this, menuList, new SettingListener(this, menuList)));
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, SCREENS[position]);
        // Every screen opened from here receives from=app.
        intent.putExtra("from", "app");
        // Example: SCREENS.length is 16, so positions 13, 14 and 15 give list 0, 1 and 2 (live,
        // movie, series). Every earlier position gives a negative value and gets no pageType.
        int list = position - (SCREENS.length - 3);
        if (list >= 0) intent.putExtra("pageType", new String[]{"live", "movie", "series"}[list]);
        startActivity(intent);
    }
}
