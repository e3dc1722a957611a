package app.metrics;

import app.config.SystemProperties;

/** Configuration options for the metrics SDK. */
public abstract class MetricsConfig {
  public static final boolean debug =
      Boolean.parseBoolean(SystemProperties.get("otel.experimental.sdk.metrics.debug", "false"));
  
}
