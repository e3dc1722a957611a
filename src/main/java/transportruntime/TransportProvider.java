/*
 * getTransport returns a ComponentContainer chosen by stream name, EncodingName and an untyped
 * transformer object.
 */
package transportruntime;

import components.ComponentContainer;
import transport.EncodingName;

// Gives the transport for a named event stream in an encoding.
public interface TransportProvider extends transport.TransportSource {
    ComponentContainer getTransport(String name, EncodingName encoding, Object transformer);
}
