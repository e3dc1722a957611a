/*
 * Runs a download speed test and shows its samples. The start button posts DispatchRunnable kind
 * 19 to the main looper, and results come back through the Callbacks kind 20 held in
 * speedListener. updateState enables or disables the start button while a test runs, and showSpeed
 * formats each sample for display. onCreate clicks the start button itself, so a test begins as
 * soon as the screen opens.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import java.text.DecimalFormat;

import app.util.Callbacks;

import http.SpeedTester;

import net.tivoraplayer.app.R;

import ui.dispatch.DispatchRunnable;

/** Download speed test against the panel (DispatchRunnable kind 19); samples arrive in Callbacks.onSpeedUpdate. */
public class NetworkSpeedActivity extends BaseActivity {
    /**
     * Always two decimals: 1.5 shows as 1.50 and 12 as 12.00.
     */
    public static final DecimalFormat FORMAT = new DecimalFormat("0.00");
    public double rxSpeed;
    public SpeedTester speedTest;
    public Callbacks speedListener;
    public View progressView, speedView, startButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.network_speed);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        progressView = findViewById(R.id.pb);
        speedView = findViewById(R.id.tv_speed);
        startButton = findViewById(R.id.btn_start);
        speedListener = new Callbacks(this, 20);
        // Each click posts a new DispatchRunnable instead of running it inline, so the test starts
        // after the click handler has returned.
        startButton.setOnClickListener(v -> new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 19)));
        // Starts the first test on open through the same listener a user's click uses.
        startButton.performClick();
    }

    /** 3 while a test runs; any other state re-enables the start button and hides the progress. */
    public void updateState(int state) {
        boolean running = state == 3;
        startButton.setEnabled(!running);
        // Nothing in this class makes the progress view visible; updateState only hides it when no
        // test is running.
        if (!running) progressView.setVisibility(View.GONE);
    }

    /** Shows a sample's download speed in Mbit/s. */
    public void showSpeed(double mbps) {
        ((TextView) speedView).setText(getString(R.string.speed_mbps, FORMAT.format(mbps * 8)));
    }
}
