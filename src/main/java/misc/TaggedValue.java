/*
 * A final type built from an int kind, three Objects and a boolean; it exposes no accessors.
 */
package misc;

// Up to three values and a flag, tagged with a kind; nothing in the app reads them back.
public final class TaggedValue {

    public TaggedValue(int kind, Object first, Object second, Object third, boolean flag) {
    }
}
