/*
 * Holds one compile-time String constant, which is inlined into every class that references it.
 */
package network;

// Network text constants.
public final class Constants {
    public static final String DEFAULT_TEXT = "";
}
