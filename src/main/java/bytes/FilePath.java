/*
 * Wraps a path's bytes and reports its drive letter.
 */
package bytes;

import java.io.File;

// File system path held as bytes (okio Path).
public final class FilePath {
    public static final String SEPARATOR = File.separator;
    public final ImmutableBytes bytes;

    public FilePath(ImmutableBytes bytes) {
        this.bytes = bytes;
    }

    // The drive letter of a Windows path such as "C:\dir", else null.
    public Character volumeLetter() {
        byte[] b = bytes.data;
        // A letter is returned only when there is no PathSeparators.SLASH match, there are at
        // least two bytes, the second byte is ':' and the first is a letter; for example "C:"
        // gives 'C'.
        if (ImmutableBytes.lastIndexOf(bytes, encoding.PathSeparators.SLASH) != -1 || b.length < 2 || b[1] != ':' || !Character.isLetter(b[0])) return null;
        return (char) b[0];
    }
}
