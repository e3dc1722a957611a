/*
 * Keeps ExoPlayerActivity's overlay and episodes views in step with the player controller's
 * visibility. Each callback first records the controller state on the activity, then applies one
 * of three modes: hideOverlay makes the overlay invisible, removeOverlay takes it out of layout,
 * and with neither flag both views mirror the controller. When focusOnControllerShow is set, the
 * play/pause button is also focused whenever the controller becomes visible.
 */
package app.listeners;

import android.view.View;

import androidx.media3.ui.PlayerView;

import config.AppConfig;

import lantevik.welmetro.activity.ExoPlayerActivity;

import net.tivoraplayer.app.R;

public final class PlayerVisibilityListener implements PlayerView.ControllerVisibilityListener {

    public final ExoPlayerActivity activity;

    public PlayerVisibilityListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        boolean visible = visibility == View.VISIBLE;
        activity.controllerVisible = visible;
        activity.controllerFullyShown = activity.playerView.isControllerFullyVisible();
        // hideOverlay wins when both flags are set, because removeOverlay is only checked in the
        // else branch.
        if (activity.hideOverlay) {
            if (activity.overlayView != null) {
                activity.overlayView.setVisibility(View.INVISIBLE);
            }
            // The episodes view is touched only for the "episodes" player type, and here only if
            // it is not already gone.
            if ("episodes".equals(activity.playerType) && activity.episodesView != null && activity.episodesView.getVisibility() != View.GONE) {
                activity.episodesView.setVisibility(View.GONE);
            }
        } else if (activity.removeOverlay) {
            if (activity.overlayView != null) {
                activity.overlayView.setVisibility(View.GONE);
            }
            if ("episodes".equals(activity.playerType) && activity.episodesView != null) {
                activity.episodesView.setVisibility(View.GONE);
            }
        }
        boolean follow = !activity.hideOverlay && !activity.removeOverlay;
        // Without either flag the overlay ends with the controller's visibility.
        if (follow && activity.overlayView != null) {
            activity.overlayView.setVisibility(visibility);
        }
        // The episodes view follows the controller only while playPosition is inside playList. For
        // example, with 5 entries and position 5 it keeps its current visibility.
        if (follow && "episodes".equals(activity.playerType) && activity.episodesView != null && AppConfig.playPosition < AppConfig.playList.size()) {
            activity.episodesView.setVisibility(visibility);
        }
        if (activity.focusOnControllerShow && visibility == View.VISIBLE) {
            try {
                activity.findViewById(R.id.exo_play_pause).requestFocus();
            } catch (Exception e) {
                // Focusing the play/pause button is optional.
            }
        }
    }
}
