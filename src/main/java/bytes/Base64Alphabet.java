/*
 * The 64 Base64 symbols as bytes, indexed by 6-bit value.
 */
package bytes;

// The standard Base64 alphabet.
public final class Base64Alphabet {
    public static final byte[] BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
}
