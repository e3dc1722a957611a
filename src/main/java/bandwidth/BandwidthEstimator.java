package bandwidth;

import android.content.Context;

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
    public final SampleWindow sampleWindow = new SampleWindow();

    // Initial bitrate estimate (bits/s) for a network type: 2G, 3G, 4G/5G, Wi-Fi/Ethernet, else 1 Mbit/s.
    public long getInitialEstimate(int networkType) {
        switch (networkType) {
            case 3: return 100_000L;
            case 4: return 800_000L;
            case 5: case 9: case 10: return 4_000_000L;
            case 2: case 7: return 6_000_000L;
            default: return 1_000_000L;
        }
    }

    // Reports a bandwidth sample to the meter's listeners; none are attached here.
    public void reportBandwidth(int elapsedMs, long bytes, long bitrateEstimate) {
    }
}
