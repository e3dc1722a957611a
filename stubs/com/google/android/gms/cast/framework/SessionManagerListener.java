// Stand-in for play-services-cast-framework's SessionManagerListener; the library is not served.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T extends Session> {
    void onSessionEnded(T session, int error);
    void onSessionEnding(T session);
    void onSessionResumeFailed(T session, int error);
    void onSessionResumed(T session, boolean wasSuspended);
    void onSessionResuming(T session, String sessionId);
    void onSessionStartFailed(T session, int error);
    void onSessionStarted(T session, String sessionId);
    void onSessionStarting(T session);
    void onSessionSuspended(T session, int reason);
}
