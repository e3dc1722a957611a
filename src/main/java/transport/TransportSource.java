package transport;

// Source of event transports.
public interface TransportSource {
}
