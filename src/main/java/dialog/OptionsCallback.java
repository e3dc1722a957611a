/*
 * Immutable pairing of an activity and the option list it shows. The list reference is kept as
 * given, so later changes to that list are visible here.
 */
package dialog;

import android.app.Activity;

import java.util.ArrayList;

// The movie details option list's listener: the details screen and the options it shows.
public final class OptionsCallback {
    public final Activity activity;
    public final ArrayList options;

    public OptionsCallback(Activity activity, ArrayList options) {
        this.activity = activity;
        this.options = options;
    }
}
