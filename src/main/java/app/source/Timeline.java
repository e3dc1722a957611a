package app.source;

// The media timeline a period belongs to.
public abstract class Timeline {
}
