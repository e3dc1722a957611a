// Stand-in for play-services-cast-framework's Session (a Cast device session); the library is not served.
package com.google.android.gms.cast.framework;

/**
 * Empty, unlike the real Session, which has isConnected and getSessionId.
 */
public abstract class Session {
}
