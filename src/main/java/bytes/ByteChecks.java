/*
 * Checks an offset and count against a size.
 */
package bytes;

// Bounds checks for byte ranges.
public final class ByteChecks {
    public static void checkOffsetAndCount(long size, long offset, long count) {
        // (offset | count) < 0 catches either value being negative in one test. Comparing size -
        // offset with count avoids overflowing offset + count. For example, size 10, offset 8,
        // count 3 throws.
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
