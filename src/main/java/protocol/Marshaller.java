package protocol;

// Encoder of one protobuf scalar type.
public interface Marshaller {
}
