/*
 * Wraps a byte array and offers its size, a UTF-8 string decoded once and cached, a backward
 * subsequence search and a copying slice.
 */
package bytes;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

// Immutable byte string (okio ByteString), caching its UTF-8 text.
public class ImmutableBytes {
    public static final ImmutableBytes EMPTY = new ImmutableBytes(new byte[0]);
    public final byte[] data;
    public String utf8Text;

    public ImmutableBytes(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public String utf8() {
        // The string is decoded on first use and reused after that. Nothing is synchronized, so
        // two threads may each decode it, but they get equal strings.
        if (utf8Text == null) utf8Text = new String(data, StandardCharsets.UTF_8);
        return utf8Text;
    }

    public static int lastIndexOf(ImmutableBytes bytes, ImmutableBytes other) {
        // Start positions are scanned from the last one that fits down to 0, so the rightmost
        // match wins. For example, "abab" searched for "ab" gives 2. A needle longer than the
        // bytes gives -1. An empty needle gives the size.
        outer:
        for (int i = bytes.size() - other.size(); i >= 0; i--) {
            for (int j = 0; j < other.size(); j++) if (bytes.data[i + j] != other.data[j]) continue outer;
            return i;
        }
        return -1;
    }

    // Bit 2 of mask set: endIndex defaults to the size.
    public static ImmutableBytes substring(ImmutableBytes bytes, int beginIndex, int endIndex, int mask) {
        // Mask bit 2 ignores endIndex; for example substring("hello", 1, 0, 2) gives "ello". The
        // bytes are copied, so the result doesn't share the source array.
        return new ImmutableBytes(Arrays.copyOfRange(bytes.data, beginIndex, (mask & 2) != 0 ? bytes.size() : endIndex));
    }
}
