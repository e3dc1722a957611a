/*
 * Immutable holder: the name is set once in the constructor.
 */
package transport;

// Name of a payload encoding, such as "proto".
public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        this.name = name;
    }
}
