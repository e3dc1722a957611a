/*
 * Stamps analytics events and takes them by id. Both EventTime methods return a new EventTime,
 * whatever the timeline, and sendEvent has an empty body, so events passed to it go no further.
 */
package app.analytics;

// Player analytics collector: stamps events with a time and sends them on by event id.
public class AnalyticsCollector {
    public final PeriodQueue periodQueue = new PeriodQueue();

    public EventTime eventTimeFor(app.source.Timeline timeline) {
        return new EventTime();
    }

    public EventTime currentEventTime() {
        return new EventTime();
    }

    public void sendEvent(EventTime eventTime, int eventId, Object event) {
    }

    // The queue of media periods; playingPeriod is the one being played.
    public static final class PeriodQueue {
        /**
         * Untyped and null until set; a reader must cast it and check for null.
         */
        public Object playingPeriod;
    }
}
