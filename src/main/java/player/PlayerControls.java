/*
 * A FrameLayout that keeps the player and its settings popup. showSettingsWindow swaps whichever
 * list adapter it is given, such as the speed or audio-track one, into the one shared RecyclerView
 * and drops the popup below this view.
 */
package player;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

/** Player control bar state: fullscreen flag, the player and its settings popup with its lists. */
public class PlayerControls extends FrameLayout {
    public boolean fullscreen;
    public Player player;
    public SettingsAdapter settingsAdapter;
    public PopupWindow settingsWindow;
    public RecyclerView settingsView;
    public RecyclerView.Adapter<?> playbackSpeedAdapter, audioTrackAdapter;

    public PlayerControls(Context context) {
        super(context);
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    /**
     * settingsView and settingsWindow must both be assigned before this is called; one
     * RecyclerView serves every list.
     */
    public void showSettingsWindow(RecyclerView.Adapter<?> adapter) {
        settingsView.setAdapter(adapter);
        settingsWindow.showAsDropDown(this);
    }
}
