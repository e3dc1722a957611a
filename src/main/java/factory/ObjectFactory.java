/*
 * Supplier of new untyped objects for a pool.
 */
package factory;

// Creates a new pooled object.
public interface ObjectFactory {
    Object create();
}
