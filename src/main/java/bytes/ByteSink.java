/*
 * Contract for a sink that takes whole byte strings or single bytes.
 */
package bytes;

// Byte sink a protobuf writer writes to.
public interface ByteSink {
    void write(ImmutableBytes bytes);

    void writeByte(int b);
}
