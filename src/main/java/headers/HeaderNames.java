/*
 * Canonical RTSP header spellings, with a case-insensitive lookup that maps any known name to its
 * canonical form.
 */
package headers;

/** RTSP header names in their standard spelling (as media3's RtspHeaders writes them). */
public final class HeaderNames {
    private static final String[] NAMES = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize",
            "Cache-Control", "Connection", "Content-Base", "Content-Encoding", "Content-Language",
            "Content-Length", "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location",
            "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale",
            "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    private HeaderNames() {
    }

    /** The standard spelling of a known name, e.g. "cseq" → "CSeq"; unknown names unchanged. */
    public static String normalize(String name) {
        // Linear scan over 32 names; for example "CONTENT-LENGTH" stops at the "Content-Length"
        // entry.
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) return known;
        }
        // Unknown names and null come back unchanged, because equalsIgnoreCase(null) returns
        // false.
        return name;
    }
}
