/*
 * Shows a landscape list of stored profiles read from a ProfileStore, with an empty-state label
 * whenever there are none. The RecyclerView adapter is built over the same `profiles` list
 * instance, so refreshProfiles clears and refills that list in place and then tells the adapter to
 * rebind. The list is loaded at the end of onCreate and again on every onResume, so returning to
 * the screen shows the store's current contents.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import app.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ListItemAdapter;

import lantevik.welmetro.utils.helper.ThemeHelper;

import app.listeners.ViewPaddingListener;

import androidx.activity.EdgeToEdge;

import callback.ProfileCallback;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.ProfileStore;

import net.tivoraplayer.app.R;

import header.HeaderUtils;

public class OpenVPNProfileActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView emptyStateView;
    public ProfileStore profileStore;
    /**
     * Stays an empty string when the launching intent carries no "from" extra.
     */
    public String launchSource = "";
    /**
     * Final because the adapter keeps a reference to this exact list; replacing it instead of
     * clearing and refilling it would leave the adapter showing stale data.
     */
    public final ArrayList profiles = new ArrayList<>();
    public ListItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vpn_profiles;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new ViewPaddingListener(29));

        if (getIntent().hasExtra("from")) {
            launchSource = getIntent().getStringExtra("from");
        }
        
        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        profileStore = new ProfileStore(this);
        recyclerView = findViewById(R.id.rv_profiles);
        emptyStateView = findViewById(R.id.tv_empty_state);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListItemAdapter(profiles, new ProfileCallback(this, 28), 3);
        recyclerView.setAdapter(adapter);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 10));
        
        View btnAddProfile = findViewById(R.id.btn_add_profile);
        btnAddProfile.setOnClickListener(new ActionClickListener(this, 17));

        // Runs only after the adapter and empty-state view are assigned, since refreshProfiles
        // dereferences both. onResume follows onCreate, so on first start the list is loaded
        // twice.
        refreshProfiles();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProfiles();
    }

    public void refreshProfiles() {
        // The store is null only before onCreate assigns it, so an early call returns without
        // touching the views.
        if (profileStore == null) return;
        profiles.clear();
        profiles.addAll(profileStore.getProfiles());
        adapter.notifyDataSetChanged();
        
        // For example, a store returning zero profiles shows the label and hides nothing else; one
        // or more profiles hides it.
        emptyStateView.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
