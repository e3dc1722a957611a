/*
 * Puts a blurred copy of a loaded bitmap, or a placeholder, into an image view on a details
 * screen. kind picks the screen type: 0 casts target to the movie details activity, and any other
 * value casts it to the series details activity, so a mismatched pair throws ClassCastException.
 * The blur radius and the placeholder resource are read from that activity. Both callbacks leave
 * the view untouched once the activity is finishing.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.BlurImage;

import imaging.BitmapCallback;

import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;

public final class BlurImageCallback implements BitmapCallback {
    public final ImageView imageView;
    /**
     * Fixed at construction; only 0 is tested, so every other value takes the series branch.
     */
    public final int kind;
    public final BaseActivity target;

    public BlurImageCallback(BaseActivity activity, ImageView imageView, int kind) {
        this.kind = kind;
        this.target = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        switch (this.kind) {
            case 0:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.target;
                // A null bitmap leaves whatever image the view already shows.
                if (!detailsMovieActivity.isFinishing() && bitmap != null) {
                    try {
                        // The radius is read from the activity's prefs on each call, so a changed
                        // setting applies to the next loaded image.
                        this.imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0f, detailsMovieActivity.prefs.getBlurRadius()));
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            default:
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) this.target;
                if (!detailsSeriesActivity.isFinishing() && bitmap != null) {
                    try {
                        this.imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0f, detailsSeriesActivity.prefs.getBlurRadius()));
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void showPlaceholder() {
        switch (this.kind) {
            case 0:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.target;
                if (!detailsMovieActivity.isFinishing()) {
                    // placeholderRes is read from the activity at call time, not copied when the
                    // callback is built.
                    this.imageView.setImageResource(detailsMovieActivity.placeholderRes);
                    return;
                }
                return;
            default:
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) this.target;
                if (!detailsSeriesActivity.isFinishing()) {
                    this.imageView.setImageResource(detailsSeriesActivity.placeholderRes);
                    return;
                }
                return;
        }
    }
}
