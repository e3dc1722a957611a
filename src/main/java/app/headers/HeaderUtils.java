/*
 * Checks header names and values character by character and throws IllegalArgumentException that
 * names the bad character code. addHeader appends without checking, so a caller checks first. The
 * private constructor keeps the class static-only.
 */
package app.headers;

import app.http.Headers;

/** Header checks and adding, as okhttp's Headers does them. */
public final class HeaderUtils {
    private HeaderUtils() {
    }

    public static void checkName(String name) {
        // An empty name is rejected, and so is any character at or below space or at or above 127;
        // "X Token" fails on its space (32).
        if (name.isEmpty()) throw new IllegalArgumentException("name is empty");
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= 127) throw new IllegalArgumentException("Unexpected char " + (int) c + " in header name: " + name);
        }
    }

    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Tab and printable ASCII are allowed; a newline (10) throws, so a value cannot break
            // into a new header line.
            if (c != '\t' && (c < ' ' || c >= 127)) throw new IllegalArgumentException("Unexpected char " + (int) c + " in " + name + " value");
        }
    }

    public static void addHeader(Headers headers, String name, String value) {
        // The name and the trimmed value go in as a pair at even and odd indexes; a duplicate name
        // is added again, not replaced.
        headers.entries.add(name);
        headers.entries.add(value.trim());
    }
}
