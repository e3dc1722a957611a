package storage;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

// R8-merged internal: a string queue kept in preferences under key, joined by separator (TaskRunnable kind 27).
public class RequestBuilder {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public SharedPreferences preferences;
    public String key;
    public String separator;
}
