/*
 * Reads an OkHttp response body fully into memory the first time readBytes is called and caches
 * the array in content, so later calls return the same bytes without touching the stream again.
 * The declared length is checked against the bytes actually read.
 */
package app.network;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;


import app.util.LogFormat;

import checks.Errors;

import okio.BufferedSource;

public final class BufferedBody {

    public final Response source;
    public final ResponseBody body;
    public byte[] content;

    public BufferedBody(Response source, ResponseBody body) {
        this.source = source;
        this.body = body;
    }

    public final byte[] readBytes() {
        try {
            if (content == null) {
                ResponseBody body = this.body;
                long contentLength = body.contentLength();
                // A byte array cannot hold more than Integer.MAX_VALUE bytes, so longer declared
                // bodies are reported through Errors.fail and yield null.
                if (contentLength > 2147483647L) {
                    Errors.fail(LogFormat.format(contentLength, "Cannot buffer entire body for content length: "));
                    return null;
                }
                BufferedSource stream = body.source();
                byte[] bytes;
                try {
                    bytes = stream.readByteArray();
                } catch (Throwable thrown) {
                    try {
                        stream.close();
                    } catch (Throwable suppressed) {
                        thrown.addSuppressed(suppressed);
                    }
                    throw thrown;
                }
                stream.close();
                int streamLength = bytes.length;
                // -1 means the length is unknown, so the check is skipped. For example, a declared
                // 100 with 98 bytes read throws.
                if (contentLength != -1 && contentLength != (long) streamLength) {
                    throw new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree");
                }
                content = bytes;
            }
            return content;
        } catch (Throwable thrown) {
            // Checked exceptions such as the IOException above are rethrown without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
