/*
 * Mutable format record; both fields are null until the caller fills them.
 */
package format;

import java.util.List;

// A media format as the subtitle parser factory reads it: MIME type and initialisation data.
public final class VideoFormat {
    public String mimeType;
    public List initData;
}
