/*
 * Plain ImageView subclass with only the XML constructor, so it can be declared in layouts.
 */
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An icon image in list sections. */
public class IconView extends ImageView {
    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
