package clock;

// Wall clock of in-app messaging.
public class Clock {
}
