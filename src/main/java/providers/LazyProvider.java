package providers;

// A value computed on first use.
public interface LazyProvider {
}
