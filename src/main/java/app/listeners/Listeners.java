/*
 * A single mutable field, unset until assigned and read on each forward.
 */
package app.listeners;

// A player event dispatcher: the listener (target) that CallbackRunnable hands player events to.
public final class Listeners {
    public Object target;
}
