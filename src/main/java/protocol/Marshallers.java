/*
 * INT32 is a single shared anonymous instance, created once when the class loads.
 */
package protocol;

// The protobuf scalar encoders used here.
public final class Marshallers {
    public static final Marshaller INT32 = new Marshaller() {};
}
