package callbacks;

// Receives the end of a web client exchange: its payload, or an error code and message.
public interface HttpListener {
    void onComplete(Object payload);

    void onError(int code, String message);
}
