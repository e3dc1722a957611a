/*
 * Runnable used as an animation end action that turns the notice icon back to 0° over 300 ms.
 */
package app.dialog;

import android.widget.ImageView;

/** End action of the notice icon's 10° tilt: turns the icon back upright. */
public final class IconRotation implements Runnable {

    public final ImageView icon;
    public final int kind;

    public IconRotation(ImageView icon, int kind) {
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is stored, but run treats every kind the same way.
        icon.animate().rotation(0).setDuration(300);
    }
}
