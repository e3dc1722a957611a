/*
 * Decodes Base64 into UTF-8 text and falls back to the input when decoding fails.
 */
package androidx.nemosofts.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 text as the panel sends it (EPG titles). */
public final class EncrypterUtils {

    /** The UTF-8 text of a Base64 string; null gives "", text that is not Base64 comes back as is. */
    public static String decodeBase64(String text) {
        if (text == null) return "";
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
