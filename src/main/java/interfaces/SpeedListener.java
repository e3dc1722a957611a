/*
 * Single callback that takes each speed-test sample as it arrives.
 */
package interfaces;

import speed.SpeedSample;

// Receives the samples of a running network speed test.
public interface SpeedListener {
    void onSpeedUpdate(SpeedSample sample);
}
