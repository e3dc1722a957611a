/*
 * Public, mutable fields of a bandwidth meter, plus a fixed table from a media3 network type to a
 * starting bitrate. The clock defaults to Clock.DEFAULT, the counters start at zero and the window
 * starts empty.
 */
package bandwidth;

import android.content.Context;

import androidx.media3.common.C;
import androidx.media3.common.util.Clock;

// Bandwidth meter state: network type, country, the running sample and the sliding window of samples.
public class BandwidthEstimator {
    public Context context;
    public Clock clock = Clock.DEFAULT;
    public int networkType;
    public boolean resetOnChange;
    public String countryCode;
    public long initialEstimate;
    public int activeTransfers;
    public long sampleStartTime;
    public long sampleBytes;
    public long totalElapsedMs;
    public long totalBytes;
    /**
     * final, so the same window object lasts as long as the estimator.
     */
    public final SampleWindow sampleWindow = new SampleWindow();

    // Initial bitrate estimate (bits/s) for a network type: 2G, 3G, 4G/5G, Wi-Fi/Ethernet, else 1 Mbit/s.
    public long getInitialEstimate(int networkType) {
        // Both 5G variants share the 4G value, and Ethernet shares the Wi-Fi value. Any other
        // type, such as C.NETWORK_TYPE_UNKNOWN or C.NETWORK_TYPE_OFFLINE, falls to the default.
        switch (networkType) {
            case C.NETWORK_TYPE_2G: return 100_000L;
            case C.NETWORK_TYPE_3G: return 800_000L;
            case C.NETWORK_TYPE_4G: case C.NETWORK_TYPE_5G_SA: case C.NETWORK_TYPE_5G_NSA: return 4_000_000L;
            case C.NETWORK_TYPE_WIFI: case C.NETWORK_TYPE_ETHERNET: return 6_000_000L;
            default: return 1_000_000L;
        }
    }

    // Reports a bandwidth sample to the meter's listeners; none are attached here.
    public void reportBandwidth(int elapsedMs, long bytes, long bitrateEstimate) {
    }
}
