/*
 * Counts significant bits in groups of seven: 300 has 55 leading zeros, so (70−55)/7 = 2; any
 * negative value gives 10.
 */
package encoding;

// Byte count of a protobuf varint.
public final class VarintSizes {
    public static int sizeOf(long value) {
        return value == 0 ? 1 : (70 - Long.numberOfLeadingZeros(value)) / 7;
    }
}
