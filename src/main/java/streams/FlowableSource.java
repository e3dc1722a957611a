/*
 * Inherits the buffer size from FlowBase; each publish() call returns a new ConnectableSource, not
 * a cached one.
 */
package streams;

// A source whose emitter is set up by a handler; publish() shares it between subscribers.
public final class FlowableSource extends reactive.FlowBase {

    public FlowableSource(Object handler, int mode) {
    }

    public ConnectableSource publish() {
        return new ConnectableSource();
    }
}
