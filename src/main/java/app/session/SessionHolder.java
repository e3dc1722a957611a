/*
 * Wraps the list's owning screen as an Object; the kind argument is not stored.
 */
package app.session;

// Holds the screen that owns a list (its adapter's callback).
public final class SessionHolder {
    public final Object target;

    public SessionHolder(Object target, int kind) {
        this.target = target;
    }
}
