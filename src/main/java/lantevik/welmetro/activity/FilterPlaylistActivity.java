/*
 * Reuses FilterActivity's two lists for the playlist login. startLoading is replaced to set up the
 * back and options buttons and post FilterPlaylistRunnable kind 0. refreshList loads the channels
 * of cat_id page by page through PlaylistLoader.
 */
package lantevik.welmetro.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.listeners.FilterPlaylistClickListener;
import app.listeners.FilterPlaylistRunnable;

import net.tivoraplayer.app.R;

import loaders.PlaylistLoader;

/**
 * The filter screen of the playlist login: categories by name (FilterPlaylistRunnable kind 0 into
 * Callbacks kind 14), and an options button for what is shown (mainContent).
 */
public class FilterPlaylistActivity extends FilterActivity {
    public String cat_id = "";
    public int start;
    public String mainContent = "live";

    @Override
    public void startLoading() {
        findViewById(R.id.iv_back_page).setOnClickListener(new FilterPlaylistClickListener(this, 0));
        TextView options = findViewById(R.id.tv_page_action);
        options.setText(R.string.options);
        options.setVisibility(View.VISIBLE);
        options.setOnClickListener(new FilterPlaylistClickListener(this, 1));
        new Handler(Looper.getMainLooper()).post(new FilterPlaylistRunnable(this, 0));
    }

    @Override
    public void refreshList() {
        // Turns the item offset into a 1-based page number of 50 items. Example: start 0 gives
        // page 1, and start 120 gives 120 / 50 + 1 = 3.
        new PlaylistLoader(this, start / 50 + 1, cat_id, this::showChannels).execute();
    }

    public void updateContent(String content) {
        // Stores the choice, then reloads the current category's page.
        mainContent = content;
        refreshList();
    }
}
