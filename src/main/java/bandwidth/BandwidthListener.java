/*
 * Keeps a reference to the estimator it updates.
 */
package bandwidth;

// Listener of network type changes that updates its bandwidth estimator.
public class BandwidthListener {
    public BandwidthEstimator estimator;
}
