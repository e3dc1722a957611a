/*
 * Turns a cover URL into a blurred backdrop. A null or empty URL asks the BlurImageCallback for
 * the placeholder at once. Otherwise Picasso loads the image into this target, and the success or
 * failure callback passes either the bitmap or a placeholder request to the same
 * BlurImageCallback.
 */
package lantevik.welmetro.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.nemosofts.BaseActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.listeners.BlurImageCallback;

/** Loads a details screen's cover into its blurred backdrop (BlurImageCallback kind 0 movie, 1 series). */
public class BackdropTarget implements Target {
    public final BlurImageCallback callback;

    /**
     * Callers keep this object in a field because Picasso holds targets weakly, and a target
     * referenced by nothing else could be collected before the image arrives.
     */
    public BackdropTarget(BaseActivity activity, ImageView view, int kind, String url) {
        callback = new BlurImageCallback(activity, view, kind);
        if (url == null || url.isEmpty()) callback.showPlaceholder();
        else Picasso.get().load(url).into(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        callback.onBitmapReady(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        callback.showPlaceholder();
    }

    @Override
    public void onPrepareLoad(Drawable placeholder) {
    }
}
