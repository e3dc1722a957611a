package streams;

// A shared source that starts emitting once connected.
public final class ConnectableSource {
    public final FlowableSource upstream;
    public boolean connected;

    public ConnectableSource(FlowableSource upstream) {
        this.upstream = upstream;
    }

    public void connect() {
        connected = true;
    }
}
