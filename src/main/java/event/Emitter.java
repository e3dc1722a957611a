/*
 * Receives events through three separate lifecycle calls, plus reset and clear calls that take no
 * arguments.
 */
package event;

// Sends lifecycle events (started, updated, finished) to its listeners.
public interface Emitter {
    void emitStarted(Event event);
    void emitUpdated(Event event);
    void emitFinished(Event event);
    void reset();
    void clear();
}
