/*
 * Dispatches a click by its kind: it finishes the screen, opens a single-choice dialog for the
 * blur radius, or passes a dark flag and a ThemeEngine page number to applyThemeSelection.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import lantevik.welmetro.activity.SettingUIActivity;
import net.tivoraplayer.app.R;

// Buttons of the UI settings screen. kind: 0 back, 1 pick the blur radius (saved with the other
// settings), 2 classic, 3 dark grey, 4 dark blue and 5 dark theme.
public final class SettingClickListener implements View.OnClickListener {
    public final SettingUIActivity activity;
    public final int kind;

    public SettingClickListener(SettingUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Offers radii 1 to 25 as text. Dialog index i stands for radius i + 1, so a
                // current radius of 5 preselects index 4.
                String[] radii = new String[25];
                for (int i = 0; i < radii.length; i++) {
                    radii[i] = String.valueOf(i + 1);
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.blur_radius)
                        .setSingleChoiceItems(radii, activity.blurRadius - 1, (dialog, which) -> {
                            // Only the activity field and its label change here; preferences are
                            // written when the save button stores blurRadius.
                            activity.blurRadius = which + 1;
                            activity.blurRadiusText.setText(String.valueOf(activity.blurRadius));
                            dialog.dismiss();
                        })
                        .show();
                break;
            case 2:
                // The page numbers follow the order of ThemeHelper.BACKGROUNDS: 0 classic, 1 dark,
                // 2 dark grey, 3 dark blue. Classic is the only choice passed with false.
                activity.applyThemeSelection(false, 0);
                break;
            case 3:
                activity.applyThemeSelection(true, 2);
                break;
            case 4:
                activity.applyThemeSelection(true, 3);
                break;
            // Any kind not matched above, not only 5, picks the dark theme.
            default:
                activity.applyThemeSelection(true, 1);
                break;
        }
    }
}
