/*
 * Mutable pair of untyped values; both start null until assigned.
 */
package data;

// Two values held together.
public class PairHolder {
    public Object first;
    public Object second;
}
