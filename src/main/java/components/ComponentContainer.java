package components;

// A component container handed to registrars, also a transport handle.
public interface ComponentContainer {
}
