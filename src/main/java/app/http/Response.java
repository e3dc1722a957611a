/*
 * Wraps an okhttp response, keeping its body and 2xx flag at construction.
 */
package app.http;

import okhttp3.ResponseBody;

/** An HTTP response: its body, whether the code was 2xx, and close(). */
public class Response {
    public final okhttp3.Response response;
    public final ResponseBody body;
    public final boolean successful;

    public Response(okhttp3.Response response) {
        this.response = response;
        // The body is read once here; close releases the connection, and it must run after the
        // body is used.
        this.body = response.body();
        this.successful = response.isSuccessful();
    }

    public void close() {
        response.close();
    }
}
