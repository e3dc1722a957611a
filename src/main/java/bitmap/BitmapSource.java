/*
 * Contract for getting bitmaps of a given size, with or without a Config, and handing them back
 * through recycleBitmap.
 */
package bitmap;

import android.graphics.Bitmap;

// Hands out and takes back bitmaps (a bitmap pool).
public interface BitmapSource {
    Bitmap createBitmap(int width, int height);

    Bitmap createBitmapWithConfig(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);
}
