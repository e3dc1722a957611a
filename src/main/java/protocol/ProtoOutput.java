/*
 * Writes bytes back to front: live data always sits in bytes[position, length). reserve() widens
 * the free gap in front, and finish() drains that range into the okio Buffer, leaving the array
 * reusable.
 */
package protocol;

import okio.Buffer;

// Reverse protobuf writer: bytes go back to front into an array, then finish() moves them to the buffer.
public final class ProtoOutput {
    public final Buffer buffer = new Buffer();
    public byte[] bytes = new byte[0];
    public int position;

    // Makes room for n more bytes in front of position.
    public void reserve(int n) {
        if (position >= n) return;
        int used = bytes.length - position;
        // Example: length 5, position 0, reserve(3) gives used 5 and new length max(10, 8) = 10;
        // the data is copied to 5..9 and position becomes 5.
        byte[] grown = new byte[Math.max(bytes.length * 2, used + n)];
        System.arraycopy(bytes, position, grown, grown.length - used, used);
        position = grown.length - used;
        bytes = grown;
    }

    public void finish() {
        buffer.write(bytes, position, bytes.length - position);
        position = bytes.length;
    }
}
