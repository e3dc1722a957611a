/*
 * Hook that brings a pooled object back to a reusable state.
 */
package factory;

// Resets a pooled object before reuse.
public interface Resetter {
    void reset(Object o);
}
