/*
 * Subclasses implement refresh; ready is a public flag with no logic here.
 */
package ui;

/** A screen part that refreshes itself once it is ready. */
public abstract class ScreenController {
    public boolean ready;

    public abstract void refresh();
}
