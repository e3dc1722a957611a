package listeners;

import app.util.Callbacks;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import speed.SpeedSample;

// Shows one speed test sample on the speed screen (posted to its UI thread).
public final class SpeedRunnable implements Runnable {
    public final Callbacks listener;
    public final double rx;

    public SpeedRunnable(Callbacks listener, float average, double tx, double rx, SpeedSample sample) {
        this.listener = listener;
        this.rx = rx;
    }

    @Override
    public void run() {
        NetworkSpeedActivity activity = (NetworkSpeedActivity) listener.target;
        if (!activity.isFinishing()) {
            activity.showSpeed(rx);
        }
    }
}
