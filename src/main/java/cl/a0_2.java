/*
 * HttpClient subclass. a wraps a Call in an Exchange, and Exchange.e runs it and wraps the okhttp
 * Response in h0_2.
 */
package cl;

import java.io.IOException;

import app.call.CallTask;
import app.http.Call;
import app.http.ClientBuilder;
import app.http.HttpClient;

/** HttpClient under its shrunk name: a(request) makes a call, e() runs it. */
public class a0_2 extends HttpClient {
    public a0_2(ClientBuilder builder) {
        super(builder);
    }

    public Exchange a(Call request) {
        return new Exchange(this, request);
    }

    public static final class Exchange extends CallTask {
        Exchange(HttpClient client, Call request) {
            super(client, request);
        }

        /**
         * Runs the stored call with execute and wraps the result; an IOException reaches the
         * caller.
         */
        public h0_2 e() throws IOException {
            return new h0_2(call.execute());
        }
    }
}
