/*
 * Strategy that decides how one event is delivered to a given emitter.
 */
package event;

// Applies an event to an emitter.
public interface Observer {
    void apply(Emitter emitter, Event event);
}
