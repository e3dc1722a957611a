/*
 * Lists the panel's notifications. onCreate builds the list over the static notifications list and
 * starts a WebLinkTask for get_notifications, which passes its result to showNotifications.
 * showNotifications replaces the list contents, refreshes the adapter and reveals an empty-state
 * row when nothing came back. Because the list is static, NotificationsWebActivity can read the
 * same entries by index after a tap.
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

import app.tasks.WebLinkTask;

import lantevik.welmetro.utils.helper.ApiHelper;

import model.WebLink;

import net.tivoraplayer.app.R;

import session.ActivityCallback;

/** The panel's notifications (title and page); a tap opens one in NotificationsWebActivity (ClickHandler kind 21). */
public class NotificationsActivity extends BaseActivity {
    public static int position;
    /**
     * Static so other screens can read the loaded entries; the adapter holds this same instance,
     * so every change must be made in place and followed by notifyDataSetChanged.
     */
    public static final ArrayList<WebLink> notifications = new ArrayList<>();
    public ListItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.notifications);
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 15));
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Taps go to ActivityCallback kind 21; the trailing 2 is passed through to ListItemAdapter
        // unchanged.
        adapter = new ListItemAdapter(notifications, new ActivityCallback(this, 21), 2);
        list.setAdapter(adapter);
        // The four empty strings fill the remaining request fields; the task calls
        // showNotifications with what it returns.
        new WebLinkTask(this::showNotifications, new ApiHelper(this).buildRequest("get_notifications", "", "", "", "")).execute();
    }

    public void showNotifications(ArrayList list) {
        // Clearing first means a reload replaces the old entries instead of appending duplicates.
        notifications.clear();
        notifications.addAll(list);
        adapter.notifyDataSetChanged();
        // With no entries, the placeholder container is made visible and row_empty is inflated
        // into it.
        if (notifications.isEmpty()) {
            findViewById(R.id.fl_empty).setVisibility(View.VISIBLE);
            getLayoutInflater().inflate(R.layout.row_empty, findViewById(R.id.fl_empty));
        }
    }
}
