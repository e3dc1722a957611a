package z0;

import android.content.Context;

// Helper built from the context while the adapters read their preferences; nothing is kept from it.
public final class a_2 {
    public a_2(Context context) {
    }
}
