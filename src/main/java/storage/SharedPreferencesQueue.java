/*
 * Pairs an in-memory ArrayDeque, empty at start, with the preferences, key and separator of its
 * stored copy, all null until set.
 */
package storage;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

// A string queue kept in preferences under key, joined by separator (TaskRunnable kind 27).
public class SharedPreferencesQueue {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public SharedPreferences preferences;
    public String key;
    public String separator;
}
