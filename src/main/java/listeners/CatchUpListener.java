/*
 * Holds one final reference to the catch-up EPG activity and nothing else; it has no behaviour of
 * its own.
 */
package listeners;

import lantevik.welmetro.activity.CatchUpEpgActivity;

// The catch-up EPG screen behind its date and programme lists.
public final class CatchUpListener {
    public final CatchUpEpgActivity activity;

    public CatchUpListener(CatchUpEpgActivity activity) {
        this.activity = activity;
    }
}
