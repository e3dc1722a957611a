/*
 * Routes a view click to one of many actions picked by an integer code fixed at construction,
 * casting the stored target to the type that code expects. One listener class serves player
 * controls, settings rows, track lists, screens, dialogs, a guarded listener and a panel overlay.
 * Each code must be paired with a target of its type; a mismatch only shows up on click, as a
 * ClassCastException. Codes 6 to 12, 14 to 16, 18, 20, 21 and 23 only finish their activity. Any
 * code outside 0 to 25 falls to the panel branch.
 */
package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import lantevik.welmetro.activity.AboutUsActivity;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.GalleryActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.NotificationsWebActivity;
import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.activity.OpenVPNProfileActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.SettingClearDataActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.WebActivity;

import net.tivoraplayer.app.R;

import panel.PanelController;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import player.ControlsLayoutManager;
import player.PlayerControls;
import player.SettingViewHolder;
import player.SettingsAdapter;
import player.TrackSelectionAdapter;


import ui.GuardedClickListener;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch; it is final, so one listener instance always performs the same
     * action.
     */
    public final int actionType;
    /**
     * Held as Object and cast per branch; the caller must pass the type that matches actionType.
     */
    public final Object target;

    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Arrow cases do not fall through, so exactly one branch runs per click.
        switch (actionType) {
            // Both the dialog and the clicked view are handed on, so the helper can tell which
            // control was pressed.
            case 0 -> Toasty.handleDialogClick((Dialog) target, view);
            case 1 -> {
                PlayerControls controls = (PlayerControls) target;
                // Toggles from the controls' current flag, so repeated clicks alternate between
                // fullscreen and normal.
                controls.setFullscreen(!controls.fullscreen);
            }
            case 2 -> {
                // The adapter only supplies its owning controls; the player, settings adapter and
                // window are all read from there.
                PlayerControls dialog = ((TrackSelectionAdapter) target).controls;
                // With no player, or with track selection unavailable, nothing changes and the
                // settings window stays open.
                if (dialog.player != null && dialog.player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters DEFAULT = dialog.player.getTrackSelectionParameters();
                    // Clears every audio override and re-enables audio. Entry 1 of the settings
                    // sub-texts then shows the auto label.
                    dialog.player.setTrackSelectionParameters(DEFAULT.buildUpon()
                            .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                            .build());
                    // Updating the cached sub-text alone does not redraw any list; this branch
                    // does not notify the adapter.
                    SettingsAdapter adapter = dialog.settingsAdapter;
                    final String autoText = dialog.getResources().getString(R.string.exo_track_selection_auto);
                    adapter.subTexts[1] = autoText;
                    dialog.settingsWindow.dismiss();
                }
            }
            case 3 -> {
                SettingViewHolder holder = (SettingViewHolder) target;
                // The settings row reaches the shared controls through the holder, not through the
                // adapter.
                PlayerControls trackSelectionDialogFragment = holder.controls;
                // Stays -1 when the holder has no binding adapter, no list, or a list without an
                // adapter, or when the row is no longer bound, and -1 falls to the dismiss branch
                // below.
                int dialogPosition = -1;
                if (holder.bindingAdapter != null && holder.ownerRecyclerView != null && holder.ownerRecyclerView.getAdapter() != null) {
                    RecyclerView.Adapter fixedTrackSelectionAdapter = holder.ownerRecyclerView.getAdapter();
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        // Converts the absolute position to one within the holder's own adapter,
                        // which matters when the list adapter is a concatenation of several
                        // adapters.
                        dialogPosition =
                                fixedTrackSelectionAdapter.findRelativeAdapterPositionIn(
                                        holder.bindingAdapter, holder, adapterPosition);
                    }
                }
                // Row 0 opens the playback speed list and row 1 the audio track list in the same
                // popup; any other row, or -1, just closes the popup.
                if (dialogPosition == 0) {
                    trackSelectionDialogFragment.showSettingsWindow(trackSelectionDialogFragment.playbackSpeedAdapter);
                } else if (dialogPosition == 1) {
                    trackSelectionDialogFragment.showSettingsWindow(trackSelectionDialogFragment.audioTrackAdapter);
                } else {
                    trackSelectionDialogFragment.settingsWindow.dismiss();
                }
            }
            case 4 -> {
                PlayerControls dialog4 = ((TrackSelectionAdapter) target).controls;
                // Same guard as code 2: without a player or the command, the window is left open
                // and nothing changes.
                if (dialog4.player != null && dialog4.player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters DEFAULT = dialog4.player.getTrackSelectionParameters();
                    // Only disables text tracks. Existing overrides are kept.
                    dialog4.player.setTrackSelectionParameters(DEFAULT.buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                            .build());
                    dialog4.settingsWindow.dismiss();
                }
            }
            case 5 -> {
                ControlsLayoutManager controller = (ControlsLayoutManager) target;
                // Runs before either animator, so the auto-hide timer restarts even when the view
                // id matches neither overflow button.
                controller.resetHideCallbacks();
                if (view.getId() == R.id.exo_overflow_show) {
                    controller.overflowShowAnimator.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    controller.overflowHideAnimator.start();
                }
            }
            case 6 -> {
                ((AboutUsActivity) target).finish();
            }
            case 7 -> {
                ((CatchUpActivity) target).finish();
            }
            case 8 -> {
                ((CatchUpEpgActivity) target).finish();
            }
            case 9 -> {
                ((CatchUpLiveActivity) target).finish();
            }
            case 10 -> {
                ((CategoriesActivity) target).finish();
            }
            case 11 -> {
                ((DownloadActivity) target).finish();
            }
            case 12 -> {
                ((EPGOneActivity) target).finish();
            }
            case 13 -> {
                ((FilterCategoriesActivity) target).onActionClick();
            }
            case 14 -> {
                ((GalleryActivity) target).finish();
            }
            case 15 -> {
                ((NotificationsActivity) target).finish();
            }
            case 16 -> {
                ((NotificationsWebActivity) target).finish();
            }
            case 17 -> {
                // Opens the connection screen, and the launch source decides whether this screen
                // survives.
                OpenVPNProfileActivity profileActivity = (OpenVPNProfileActivity) target;
                Intent vpn = new Intent(profileActivity, OpenVPNActivity.class);
                // From "app", the "from" extra is "app" and this screen stays on the back stack;
                // from anywhere else the new screen clears activities above an existing instance,
                // gets an empty "from" extra, and this screen is finished.
                if (profileActivity.launchSource.equals("app")) {
                    vpn.putExtra("from", "app");
                } else {
                    vpn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    vpn.putExtra("from", "");
                }
                profileActivity.startActivity(vpn);
                if (!profileActivity.launchSource.equals("app")) {
                    profileActivity.finish();
                }
            }
            case 18 -> {
                ((ProfileActivity) target).finish();
            }
            case 19 -> {
                // Opens the in-app web page for the terms, titled from a string resource; this
                // screen stays open.
                SelectPlayerActivity castContext = (SelectPlayerActivity) target;
                Intent intentWeb = new Intent(castContext, WebActivity.class);
                intentWeb.putExtra("web_url", "https://panel.streamapp.example/terms");
                intentWeb.putExtra("page_title", castContext.getResources().getString(R.string.terms_and_conditions));
                castContext.startActivity(intentWeb);
            }
            case 20 -> {
                ((SettingActivity) target).finish();
            }
            case 21 -> {
                ((SettingClearDataActivity) target).finish();
            }
            case 22 -> {
                // Goes to the player selection screen with an empty "from" extra, clearing
                // activities above it, and finishes the user list so Back does not return to it.
                UsersListActivity NAME = (UsersListActivity) target;
                Intent intent = new Intent(NAME, SelectPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                NAME.startActivity(intent);
                NAME.finish();
            }
            case 23 -> {
                ((WebActivity) target).finish();
            }
            case 24 -> {
                ((Dialog) target).dismiss();
            }
            case 25 -> {
                // Forwards the click to the wrapped listener only while the guard is not disabled;
                // a disabled guard swallows it silently.
                GuardedClickListener guard = (GuardedClickListener) target;
                if (!guard.disabled) {
                    guard.listener.onClick(view);
                }
            }
            // Reached by every code not listed above, negative codes included, so those targets
            // must be panel controllers.
            default -> {
                PanelController panel = (PanelController) target;
                // The overlay is hidden before refresh, so the panel reloads with the overlay
                // already gone.
                panel.overlayView.setVisibility(View.GONE);
                panel.refresh();
            }
        }
    }
}
