/*
 * Blurs a new bitmap, never the source. It downscales the source, copies it to a mutable ARGB_8888
 * bitmap, then runs separable running-sum box blurs over a pixel array.
 */
package androidx.nemosofts.material;

import android.graphics.Bitmap;

/** Software blur: the bitmap scaled by scale, then three box-blur passes of the radius (near Gaussian). */
public final class BlurImage {

    public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
        // Math.max keeps at least one pixel: a 3×3 source at scale 0.1 rounds to 0 and becomes
        // 1×1.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, false).copy(Bitmap.Config.ARGB_8888, true);
        // A radius of 0 or below returns the scaled copy unblurred.
        if (radius < 1) return bitmap;
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // The row blur writes into tmp and the column blur writes back into pix, so each pass
            // ends with the result in pix.
            boxBlur(pix, tmp, w, h, radius, 1, w);  // rows
            boxBlur(tmp, pix, h, w, radius, w, 1);  // columns
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Blurs lines of length len (step between pixels) over count lines (stride between lines). */
    private static void boxBlur(int[] in, int[] out, int len, int count, int r, int step, int stride) {
        // The window spans div = 2r+1 samples, and the edge pixels repeat. For r = 2, pixel 0
        // averages p0, p0, p0, p1, p2.
        int div = 2 * r + 1;
        for (int line = 0; line < count; line++) {
            int base = line * stride;
            long a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + Math.min(len - 1, Math.max(0, i)) * step];
                a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (int) (a / div) << 24 | (int) (red / div) << 16 | (int) (g / div) << 8 | (int) (b / div);
                // Slides the window by adding the pixel that enters at i+r+1 and dropping the one
                // leaving at i−r, both clamped to the line.
                int add = in[base + Math.min(len - 1, i + r + 1) * step];
                int sub = in[base + Math.max(0, i - r) * step];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                b += (add & 0xFF) - (sub & 0xFF);
            }
        }
    }
}
