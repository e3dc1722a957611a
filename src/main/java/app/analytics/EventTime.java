package app.analytics;

// When an analytics event happened, for the event's listeners.
public final class EventTime {
}
