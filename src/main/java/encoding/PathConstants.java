/*
 * One shared root path, built from the single-slash separator bytes.
 */
package encoding;

import bytes.FilePath;

// The root path "/".
public final class PathConstants {
    public static final FilePath root = new FilePath(PathSeparators.SLASH);
}
