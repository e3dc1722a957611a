/*
 * Converts one hex character of either case to 0–15, e.g. 'b' → 11 and 'F' → 15; any other
 * character throws IllegalArgumentException that names it.
 */
package encoding;

// Hex digit decoding.
public final class HexDigits {
    public static int digitValue(char c) {
        int value = Character.digit(c, 16);
        if (value == -1) throw new IllegalArgumentException("Unexpected hex digit: " + c);
        return value;
    }
}
