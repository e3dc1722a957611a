package compat;

import android.view.View;

import java.util.WeakHashMap;

// R8 left reads of androidx.core ViewCompat's static view map in the screens; this holds one.
public final class ViewTagStore {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();
}
