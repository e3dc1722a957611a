// Stand-in for Firebase Analytics' AnalyticsConnectorRegistrar (firebase-analytics is not available):
// there is no analytics service, so the connector it registers is null.
package com.google.firebase.analytics.connector.internal;

public final class AnalyticsConnectorRegistrar {
    public static Object zza(components.ComponentContainer container) {
        return null;
    }
}
