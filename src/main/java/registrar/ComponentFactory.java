/*
 * A single-method contract returning an Object built from a ComponentContainer.
 */
package registrar;

// Creates a component from its container.
public interface ComponentFactory {
    Object registerComponents(components.ComponentContainer container);
}
