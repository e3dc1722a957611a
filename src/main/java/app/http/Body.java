package app.http;

/** A request body: okhttp's RequestBody. */
public abstract class Body extends okhttp3.RequestBody {
}
