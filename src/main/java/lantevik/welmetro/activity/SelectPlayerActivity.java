/*
 * Shows the login chooser. Nine fixed options are added first, and then a WebLinkTask for
 * get_web_links with login appends one option per returned link through addWebLinks. Rows and
 * SettingListener share the options list, and links are appended in order. Row 9 + i therefore
 * always pairs with webLinks.get(i). The terms link in the title bar goes to ActionClickListener
 * kind 19.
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

import adapters.ListItemAdapter;

import app.listeners.SettingListener;
import app.tasks.WebLinkTask;

import lantevik.welmetro.utils.helper.ApiHelper;

import model.MenuOption;
import model.WebLink;

import net.tivoraplayer.app.R;

/** Login chooser: one row per login method, then the panel's web links; a tap is handled by ClickHandler kind 26. */
public class SelectPlayerActivity extends BaseActivity {
    public static int position;
    public final ArrayList<WebLink> webLinks = new ArrayList<>();
    public final ArrayList<MenuOption> options = new ArrayList<>();
    public ListItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.app_name);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        TextView terms = findViewById(R.id.tv_page_action);
        terms.setText(R.string.terms_and_conditions);
        terms.setVisibility(View.VISIBLE);
        terms.setOnClickListener(new ActionClickListener(this, 19));
        // SettingListener is given options, so a row's meaning is tied to its index in this array;
        // reordering or inserting titles shifts every later row and every web-link row.
        int[] titles = {R.string.login_with_xtream_codes, R.string._1_stream, R.string.m3u_playlist,
                R.string.login_with_device_id, R.string.login_with_activation_code, R.string.play_single_stream,
                R.string.list_users, R.string._downloads, R.string._local_storage};
        for (int title : titles) {
            MenuOption option = new MenuOption();
            option.title = getString(title);
            options.add(option);
        }
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and the listener hold the same options list, so both see the rows that
        // addWebLinks adds later.
        adapter = new ListItemAdapter(options, new SettingListener(this, options), 4);
        list.setAdapter(adapter);
        new WebLinkTask(this::addWebLinks, new ApiHelper(this).buildRequest("get_web_links", "login", "", "", "")).execute();
    }

    /** Adds a row per web link of the panel. */
    public void addWebLinks(ArrayList links) {
        for (Object link : links) {
            // The cast assumes the task returns WebLink objects; webLinks grows in step with
            // options, keeping the pairing of row 9 + i with link i.
            webLinks.add((WebLink) link);
            MenuOption option = new MenuOption();
            option.title = ((WebLink) link).title;
            options.add(option);
        }
        // One refresh after the loop covers every appended row.
        adapter.notifyDataSetChanged();
    }
}
