package app.video;

// Owner of a playback session that listeners report to.
public interface SessionHolder {
}
