package prefs;

import android.content.Context;

/** Same store as SharedPref, under the name TaggedDelegate uses. */
public class ContextStore extends SharedPref {
    public ContextStore(Context context, int kind) {
        super(context, kind);
    }
}
