package player;

/** A video player driven from the app. */
public interface VideoPlayer {
}
