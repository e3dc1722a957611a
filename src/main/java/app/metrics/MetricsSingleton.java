/*
 * An enum with one constant, used as a single shared instance.
 */
package app.metrics;

public enum MetricsSingleton {
  INSTANCE;
  
}
