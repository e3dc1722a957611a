package app.http;

/** The bytes of one multipart part (okhttp's byte-array RequestBody). */
public class RequestBody {
    public final byte[] content;
    public final int byteCount;

    /**
     * Holds the bytes of one multipart part.
     */
    public RequestBody(byte[] content) {
        this.content = content;
        // The array is kept as given and its length is taken once here.
        this.byteCount = content.length;
    }
}
