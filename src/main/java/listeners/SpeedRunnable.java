/*
 * Carries the received speed and the sample. When run on the UI thread, it casts the Callbacks
 * target to the speed activity and updates it.
 */
package listeners;

import app.util.Callbacks;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import speed.SpeedSample;

// Shows one speed test sample on the speed screen (posted to its UI thread); the last one ends the test.
public final class SpeedRunnable implements Runnable {
    public final Callbacks listener;
    public final double rx;
    public final SpeedSample sample;

    public SpeedRunnable(Callbacks listener, float average, double tx, double rx, SpeedSample sample) {
        this.listener = listener;
        this.rx = rx;
        this.sample = sample;
    }

    @Override
    public void run() {
        NetworkSpeedActivity activity = (NetworkSpeedActivity) listener.target;
        // A closing activity is skipped. Otherwise the rx value is shown, and a done sample also
        // moves the screen to state 4.
        if (!activity.isFinishing()) {
            activity.showSpeed(rx);
            if (sample.done) activity.updateState(4);
        }
    }
}
