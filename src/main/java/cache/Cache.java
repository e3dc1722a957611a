package cache;

// Cache held by a session data source.
public interface Cache {
}
