/*
 * Keeps a public PlayerControls reference, null until a caller assigns it.
 */
package player;

/** A track list of the settings popup, tied to its controls. */
public class TrackSelectionAdapter {
    public PlayerControls controls;
}
