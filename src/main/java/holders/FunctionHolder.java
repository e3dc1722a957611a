/*
 * Holds one untyped function reference, null until assigned.
 */
package holders;

// Holds a function that a delegate applies to its argument.
public final class FunctionHolder {
    public Object function;
}
