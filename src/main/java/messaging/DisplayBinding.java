package messaging;

// Binds in-app messages to the screen that displays them.
public interface DisplayBinding {
}
