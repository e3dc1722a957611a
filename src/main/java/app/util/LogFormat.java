/*
 * Static helpers. They inflate a layout with the parent's context, prefix a number, wrap one
 * string in a Bundle, and read a SharedPref value by key to test it or append it.
 */
package app.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prefs.SharedPref;

// Small view, text and bundle helpers shared by adapters and screens.
public final class LogFormat {
    private LogFormat() {
    }

    /**
     * root and attach go straight to LayoutInflater. Adapters pass false because RecyclerView
     * attaches rows itself.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * For example, format(5, "id ") returns "id 5".
     */
    public static String format(long value, String prefix) {
        return prefix + value;
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static boolean isEmpty(SharedPref pref, String key) {
        return pref.getUpdateDate(key).isEmpty();
    }

    public static String appendValue(SharedPref pref, String key, StringBuilder builder) {
        return builder.append(pref.getUpdateDate(key)).toString();
    }
}
