package prefs;

import android.content.Context;

/** Same store as SharedPref, under the name the login screens use. */
public class PrefManager extends SharedPref {
    public PrefManager(Context context, int kind) {
        super(context, kind);
    }
}
