// Stand-in for play-services-ads' LoadAdError (why no ad was loaded); the ad service is not served.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the library's error.
 */
public class LoadAdError {
}
