package event;

// An event passed to an Emitter.
public interface Event {
}
