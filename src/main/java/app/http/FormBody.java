/*
 * Wraps okhttp's MultipartBody as this app's Body. The constructor turns each MultipartPart into
 * an okhttp part once, and the RequestBody overrides delegate to that built body.
 */
package app.http;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okio.BufferedSink;

/** A multipart form body; okhttp's MultipartBody writes it. */
public class FormBody extends Body {
    public static final MediaType CHARSET = MultipartBody.FORM;
    public final List<MultipartPart> parts;
    private final MultipartBody multipart;

    public FormBody(MediaType type, List<MultipartPart> parts) {
        this.parts = parts;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(type);
        for (MultipartPart part : parts) {
            // Each part's header list becomes okhttp Headers and its bytes a body with no content
            // type, from offset 0 over the full length. okhttp rejects a part whose headers carry
            // Content-Type or Content-Length.
            builder.addPart(part.headers.build(), okhttp3.RequestBody.Companion.create(part.body.content, null, 0, part.body.byteCount));
        }
        // Built once, so contentType, contentLength and writeTo all use the same boundary.
        multipart = builder.build();
    }

    @Override
    public MediaType contentType() {
        // The type carries the boundary parameter that writeTo uses between parts.
        return multipart.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return multipart.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        multipart.writeTo(sink);
    }
}
