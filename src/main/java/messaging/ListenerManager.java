package messaging;

// Dispatches in-app messaging events to registered listeners.
public interface ListenerManager {
}
