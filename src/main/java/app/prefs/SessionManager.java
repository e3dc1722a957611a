package app.prefs;

import android.content.Context;

import prefs.SharedPref;

/** Same store as SharedPref, under the name the single-stream list uses. */
public class SessionManager extends SharedPref {
    public SessionManager(Context context) {
        super(context, 0);
    }
}
