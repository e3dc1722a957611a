package r0;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

// WindowInsetsCompat as R8 named it: a = its impl, h(types) = getInsets(types).
public final class w1_2 {
    public final w1_2 a = this;
    public final WindowInsetsCompat insets;

    public w1_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public k0.c_2 h(int types) {
        Insets i = insets.getInsets(types);
        return new k0.c_2(i.left, i.top, i.right, i.bottom);
    }
}
