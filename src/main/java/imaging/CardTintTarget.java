/*
 * Picasso target that colours a list card from a loaded image. kind chooses the holder type, and a
 * failed or still-pending load leaves the card's colour unchanged.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.MovieBannerHolder;
import app.ui.list.MovieCardHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

// Picasso target for a card's small image copy: tints the card (kind 1 series banner, 2 channel
// card) with the image's average colour.
public final class CardTintTarget implements Target {
    private final RecyclerView.ViewHolder holder;
    private final int kind;

    public CardTintTarget(RecyclerView.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // kind 1 casts to a banner holder and any other value to a card holder; a mismatched
        // holder throws ClassCastException.
        View card = kind == 1 ? ((MovieBannerHolder) holder).card : ((MovieCardHolder) holder).card;
        // Filtered downscaling to one pixel blends the image into roughly its average colour,
        // which becomes the card background.
        card.setBackgroundColor(Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeholder) {
    }
}
