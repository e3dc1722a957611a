/*
 * Holds one optional update listener; the field is null until assigned.
 */
package display;

// Holds the listener that TaskRunnable kind 23 notifies.
public class SessionManager {
    public Listener handler;

    public interface Listener {
        void onUpdate();
    }
}
