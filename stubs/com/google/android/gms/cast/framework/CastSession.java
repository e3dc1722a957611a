// Stand-in for play-services-cast-framework's CastSession; the library is not served.
package com.google.android.gms.cast.framework;

/**
 * Empty, unlike the real CastSession, which has getCastDevice.
 */
public class CastSession extends Session {
}
