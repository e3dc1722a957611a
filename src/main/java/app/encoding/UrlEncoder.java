/*
 * Percent-encodes part of a string byte by byte from its UTF-8 form, with uppercase hex digits.
 * The private constructor keeps the class static-only.
 */
package app.encoding;

import java.nio.charset.StandardCharsets;

/** Percent-encodes a URL component (okhttp's canonicalize); '+' and '%' are always encoded. */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    /** pos/limit 0 mean the whole string; mask marks the defaulted okhttp options. */
    public static String encode(int pos, int limit, int mask, String input, String encodeSet) {
        // A limit of 0 or less means the end of the string. pos must lie within the string, or
        // substring throws StringIndexOutOfBoundsException.
        String s = input.substring(pos, limit > 0 ? limit : input.length());
        StringBuilder out = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            // Bytes are masked to 0..255 because Java bytes are signed; "é" is UTF-8 C3 A9, so
            // both bytes are 0x7f or above and come out as "%C3%A9".
            int c = b & 0xff;
            // Control characters, DEL and every non-ASCII byte are always encoded; encodeSet adds
            // more ASCII characters, so with " " in it a space becomes "%20".
            if (c < 0x20 || c >= 0x7f || c == '%' || c == '+' || encodeSet.indexOf(c) >= 0) {
                out.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            } else {
                out.append((char) c);
            }
        }
        return out.toString();
    }
}
