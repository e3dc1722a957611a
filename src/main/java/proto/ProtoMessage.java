/*
 * serializedSize is a public boxed Integer, so callers can reassign it, even to null.
 */
package proto;

import java.io.OutputStream;

// A protobuf message with no fields set: its encoded size is 0 and it writes no field bytes.
public class ProtoMessage {
    public Integer serializedSize = 0;

    public void writeFields(OutputStream out) {
    }
}
