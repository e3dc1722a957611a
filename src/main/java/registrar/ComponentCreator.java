package registrar;

// Creates a component from its container.
public interface ComponentCreator {
    Object registerComponents(components.RequestBuilder container);
}
