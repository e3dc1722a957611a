package r0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

// The insets listener under its R8 name; the default method hands real insets to g.
public interface w_2 extends OnApplyWindowInsetsListener {
    w1_2 g(View view, w1_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return g(view, new w1_2(insets)).insets;
    }
}
