/*
 * Writes the state of eight checkboxes plus the activity's blurRadius in one preference edit, then
 * flags home screens to refresh their shimmer rows. It also swaps the save label for a progress
 * bar and schedules the confirmation. The checkboxes are read at click time, so the stored values
 * are whatever is ticked when save is pressed.
 */
package listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import app.listeners.TaskRunnable;
import config.AppConfig;
import lantevik.welmetro.activity.SettingUIActivity;
import net.tivoraplayer.app.R;

// The UI settings screen's save button: stores every checkbox and the blur radius, shows progress,
// and TaskRunnable 1 confirms after 500 ms.
public final class SettingSaveListener implements View.OnClickListener {
    public final SettingUIActivity activity;
    public final CheckBox title, download, cast, shimmerHome, shimmerDetails, subtitle, vr, snowFall;

    public SettingSaveListener(SettingUIActivity activity, CheckBox title, CheckBox download, CheckBox cast, CheckBox shimmerHome,
                               CheckBox shimmerDetails, CheckBox subtitle, CheckBox vr, CheckBox snowFall) {
        this.activity = activity;
        this.title = title;
        this.download = download;
        this.cast = cast;
        this.shimmerHome = shimmerHome;
        this.shimmerDetails = shimmerDetails;
        this.subtitle = subtitle;
        this.vr = vr;
        this.snowFall = snowFall;
    }

    @Override
    public void onClick(View view) {
        // All keys go through one editor chain that ends in apply, so they are written together in
        // the background rather than one commit per setting.
        activity.prefManager.editor
                .putBoolean("ui_card_title", title.isChecked())
                .putBoolean("ui_download", download.isChecked())
                .putBoolean("ui_cast", cast.isChecked())
                .putBoolean("ui_shimmering_home", shimmerHome.isChecked())
                .putBoolean("ui_shimmering_details", shimmerDetails.isChecked())
                .putBoolean("ui_player_subtitle", subtitle.isChecked())
                .putBoolean("ui_player_vr", vr.isChecked())
                .putBoolean("switch_snow_fall", snowFall.isChecked())
                .putInt("blur_radius", activity.blurRadius)
                .apply();
        // Home screens redraw their shimmer rows when they come back.
        AppConfig.isUpdateShimmer = true;
        // Hiding the label and showing the progress bar gives feedback while the delayed
        // confirmation is pending.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        // The handler uses the main looper, so TaskRunnable runs on the UI thread 500 ms later;
        // the posted runnable holds the activity until then.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(activity, 1), 500);
    }
}
