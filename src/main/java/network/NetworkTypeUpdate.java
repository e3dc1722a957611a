/*
 * Pairs a weakly held listener with its media3 NetworkTypeObserver; once the listener is
 * collected, get() on the reference returns null.
 */
package network;

import androidx.media3.common.util.NetworkTypeObserver;

import java.lang.ref.WeakReference;

// A pending network-type change for one weakly held listener.
public final class NetworkTypeUpdate {
    public WeakReference<Object> listenerReference;
    public NetworkTypeObserver typeSource;
}
