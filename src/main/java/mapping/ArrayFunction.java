/*
 * A single-method contract turning an Object array into one Object, so a lambda can implement it.
 */
package mapping;

// Maps an array of values to one result (RxJava Function<Object[], R>).
public interface ArrayFunction {
    Object apply(Object[] values);
}
