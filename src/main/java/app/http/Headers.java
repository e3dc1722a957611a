/*
 * Keeps header names and values as a flat list, with each name followed by its value.
 */
package app.http;

import java.util.ArrayList;

/** Header names and values in order (okhttp's Headers.Builder). */
public class Headers {
    public final ArrayList<String> entries = new ArrayList<>();

    public String get(String name) {
        // Pairs are scanned from the end, so with duplicate names the last value added wins. Names
        // match ignoring case; a missing name gives null.
        for (int i = entries.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(entries.get(i))) return entries.get(i + 1);
        }
        return null;
    }

    public okhttp3.Headers build() {
        // okhttp's Headers.of checks every name and value and needs an even count, so a list that
        // is not in pairs throws.
        return okhttp3.Headers.of(entries.toArray(new String[0]));
    }
}
