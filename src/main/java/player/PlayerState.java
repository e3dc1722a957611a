package player;

/** State reported by the web video player. */
public enum PlayerState { PLAYING, PAUSED }
