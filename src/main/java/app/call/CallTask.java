/*
 * Wraps one okhttp call made from a client and a request. execute blocks and wraps the reply in a
 * Response, while enqueue runs the call asynchronously and reports to the okhttp Callback. As in
 * okhttp, each call can run only once.
 */
package app.call;

import java.io.IOException;

import app.http.Call;
import app.http.HttpClient;
import app.http.Response;
import okhttp3.Callback;

/** One exchange of a Call on an HttpClient (okhttp's RealCall). */
public class CallTask {
    public final okhttp3.Call call;

    public CallTask(HttpClient client, Call request) {
        call = client.client.newCall(request.request);
    }

    public Response execute() throws IOException {
        return new Response(call.execute());
    }

    public void enqueue(Callback callback) {
        call.enqueue(callback);
    }
}
