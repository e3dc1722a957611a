/*
 * Separator byte constants, plus a conversion from a buffered byte sequence to a path.
 */
package encoding;

import bytes.FilePath;
import bytes.ImmutableBytes;

// Path separators and text-to-path conversion (okio Path internals).
public final class PathSeparators {
    public static final ImmutableBytes SLASH = new ImmutableBytes(new byte[]{'/'});
    public static final ImmutableBytes BACKSLASH = new ImmutableBytes(new byte[]{'\\'});

    /**
     * Reads every remaining byte of the buffer into the path unchanged, so the buffer is left
     * empty afterwards.
     */
    public static FilePath toPath(okio.Buffer buffer, boolean normalize) {
        return new FilePath(new ImmutableBytes(buffer.readByteArray()));
    }
}
