package components;

// A component container handed to registrars, also a transport handle (merged interfaces).
public interface RequestBuilder {
}
