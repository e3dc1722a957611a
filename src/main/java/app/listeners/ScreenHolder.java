/*
 * Wraps one MultipleScreenActivity reference so the pane loaders can reach the screen; the
 * reference never changes.
 */
package app.listeners;

import lantevik.welmetro.activity.MultipleScreenActivity;

// The multi-screen player handed to the DispatchRunnables that load its panes.
public final class ScreenHolder {
    public final MultipleScreenActivity ref;

    public ScreenHolder(MultipleScreenActivity ref) {
        this.ref = ref;
    }
}
