package streams;

// A source whose emitter is set up by a handler; publish() shares it between subscribers.
public final class FlowableSource extends reactive.FlowBase {
    public final Object handler;
    public final int mode;

    public FlowableSource(Object handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    public ConnectableSource publish() {
        return new ConnectableSource(this);
    }
}
