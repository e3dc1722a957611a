// Stand-in for OneSignal SDK internals (custom-event send result); the SDK is not served.
package com.onesignal.user.internal.customEvents.impl;

public final class c_2 {
}
