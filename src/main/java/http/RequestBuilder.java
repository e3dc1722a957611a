package http;

/** A queued download as five slots: item, url, file path, file name, title. */
public class RequestBuilder {
    public Object first, second, third, fourth, fifth;

    public RequestBuilder(int kind) {
    }
}
