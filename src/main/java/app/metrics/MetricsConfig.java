/*
 * Holds a debug flag that is read once from a system property when the class loads.
 */
package app.metrics;

/** Configuration options for the metrics SDK. */
public abstract class MetricsConfig {
  public static final boolean debug =
      Boolean.parseBoolean(System.getProperty("otel.experimental.sdk.metrics.debug", "false"));
  
}
