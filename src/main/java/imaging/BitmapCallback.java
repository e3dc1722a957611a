/*
 * Receives either a loaded bitmap or a call to show its placeholder.
 */
package imaging;

import android.graphics.Bitmap;

// Receives a loaded image, or is told to show its placeholder instead.
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
    void showPlaceholder();
}
