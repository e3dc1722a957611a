// Stand-in for the AdMob mediation adapter class (a key for network extras); the ad service is not served.
package com.google.ads.mediation.admob;

/**
 * Has no members, unlike the real adapter class.
 */
public final class AdMobAdapter {
}
