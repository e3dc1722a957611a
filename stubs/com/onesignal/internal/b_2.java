// Stand-in for OneSignal SDK internals (an object its service registry builds); the SDK is not served.
package com.onesignal.internal;

public final class b_2 {
}
