package errors;

// Backend request failure (OneSignal-style BackendException).
public class RequestException extends Exception {
}
