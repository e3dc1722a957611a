/*
 * Response wrapper that exposes its body as a Text handle, or null when the body is null. Text.j
 * reads the body as a string.
 */
package cl;

import java.io.IOException;

import app.http.Response;

/** Response under its shrunk name: a() is the body (null if none), whose j() reads it as text. */
public class h0_2 extends Response {
    public h0_2(okhttp3.Response response) {
        super(response);
    }

    public Text a() {
        return body == null ? null : new Text();
    }

    public final class Text {
        public String j() throws IOException {
            // Reads the whole body as one string, and any IOException reaches the caller.
            return body.string();
        }
    }
}
