/*
 * Returns a value each time get is called.
 */
package inject;

// Supplies a value on demand (a dependency-injection Provider).
public interface ValueProvider {
    Object get();
}
