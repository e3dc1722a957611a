package storage;

import android.content.Context;

import prefs.SharedPref;

/** Same store as SharedPref, under the name the player chooser uses. */
public class StorageHelper extends SharedPref {
    public StorageHelper(Context context) {
        super(context, 0);
    }
}
