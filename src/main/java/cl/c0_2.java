/*
 * Fluent RequestBuilder: x sets the url, r sets the body and l makes a Call from this builder. x
 * and r return this, so calls chain.
 */
package cl;

import app.http.Body;
import app.http.Call;
import app.http.RequestBuilder;

/** RequestBuilder under its shrunk name: x url, r POST body, l() builds the Call. */
public class c0_2 extends RequestBuilder {
    public c0_2 x(String url) {
        url(url);
        return this;
    }

    public c0_2 r(Body body) {
        body(body);
        return this;
    }

    public Call l() {
        return new Call(this);
    }
}
