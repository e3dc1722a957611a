/*
 * Listener for sports home loads. Kinds 0 and 2 show the movie or series bar on start, then pass
 * the result to stored. stored hides the bar and, on status "1", saves and shows the date under
 * date_movies or date_series. Kind 1 loads the first poster URL into iv_poster with Picasso.
 * SportsLoadListener and SportsRunnable also use stored, with their own keys and bars.
 */
package callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.nemosofts.material.Toasty;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import lantevik.welmetro.activity.ui.SportsActivity;
import net.tivoraplayer.app.R;
import provider.Listener;

// Sports home loads. kind: 0 movie list stored, 2 series list stored, 1 the panel's posters
// arrived (the first one is shown on the live tile).
public final class SportsLoadCallback implements Listener {
    public final SportsActivity activity;
    public final int kind;

    public SportsLoadCallback(SportsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (kind != 1) {
            (kind == 0 ? activity.movieProgressBar : activity.seriesProgressBar).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListLoaded(ArrayList list, String status) {
        // A finishing screen is skipped, so no view is touched after it closes.
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 1) {
            ImageView poster = activity.findViewById(R.id.iv_poster);
            // This needs status "1", a non-empty list, the view on screen and a non-empty first
            // URL. The first element is cast to String, so any other type would throw.
            if ("1".equals(status) && !list.isEmpty() && poster != null && !((String) list.get(0)).isEmpty()) {
                Picasso.get().load((String) list.get(0)).into(poster);
            }
            return;
        }
        stored(activity, kind == 0 ? "date_movies" : "date_series", kind == 0 ? activity.movieProgressBar : activity.seriesProgressBar, status);
    }

    // A list download ended: on success its date is stored and shown, else an error is shown.
    static void stored(SportsActivity activity, String dateKey, ProgressBar bar, String status) {
        // The bar is hidden on success and on failure alike.
        bar.setVisibility(View.GONE);
        if ("1".equals(status)) {
            // The date is saved before updateDateLabel is called with the same key.
            activity.settings.setUpdateDate(dateKey);
            activity.updateDateLabel(false, dateKey, true);
        } else {
            // Any status other than "1", null included, shows the not-connected toast.
            Toasty.makeText(activity, true, activity.getString(R.string.err_server_not_connected), 0);
        }
    }
}
