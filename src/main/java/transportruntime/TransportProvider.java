package transportruntime;

import components.RequestBuilder;
import transport.EncodingName;

// Gives the transport for a named event stream in an encoding.
public interface TransportProvider extends transport.TransportSource {
    RequestBuilder getTransport(String name, EncodingName encoding, Object transformer);
}
