/*
 * Shared base for the Robolectric job tests. It starts one PanelServer per test class, either from
 * the data file or from a temporary copy of given data, and stops it after the class. It can also
 * set the active network's capabilities through shadows. poll alternates real sleeps with
 * advancing the main looper, so both background threads and main-thread callbacks make progress;
 * waitUntil and settle are built on it.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import panel.PanelServer;

/**
 * What the job tests share: the panel stand-in (stubs/panel), started for a test class and stopped after it, the device's
 * network, and waiting for background work.
 */
public abstract class PanelJobs {
    private static final Path DATA = Paths.get("stubs/panel/panel-data.json");
    protected static PanelServer panel;

    /** A class that serves other data declares its own startPanel(), which runs in place of this one. */
    @BeforeClass
    public static void startPanel() throws Exception {
        // Null means the server reads the checked-in data file directly.
        panel = start(null);
    }

    @AfterClass
    public static void stopPanel() {
        // Stops whichever server the class's startPanel stored in panel.
        panel.stop();
    }

    /** The stand-in's data file, for a test to read or change. */
    public static JsonObject data() throws IOException {
        return JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
    }

    /** The stand-in on a free port, serving data (null: the data file as it is). */
    public static PanelServer start(JsonObject data) throws IOException {
        Path file = DATA;
        if (data != null) {
            // A new temp file for each call keeps the shared data file unchanged for other
            // classes.
            file = Files.createTempFile("panel", ".json");
            Files.writeString(file, data.toString());
        }
        return new PanelServer(0, file);
    }

    /** The active network: with internet or without, over the given transports (Wi-Fi, ...). */
    public static void network(boolean internet, int... transports) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        for (int transport : transports) shadowOf(caps).addTransportType(transport);
        // Replaces the capabilities of the current active network; with no transports given, it
        // has none.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Lets background work run and the main looper deliver it until done holds or millis have passed; whether it holds.
     * The looper's clock moves too: delayed work runs, and Picasso's dispatcher batches its results 200 ms apart.
     */
    public static boolean poll(BooleanSupplier done, long millis) throws InterruptedException {
        // The limit is in nanoseconds, so 30_000 ms becomes 3e10 ns on the monotonic clock.
        long end = System.nanoTime() + millis * 1_000_000;
        boolean held;
        // done is checked before the first sleep, so a condition that already holds returns at
        // once.
        while (!(held = done.getAsBoolean()) && System.nanoTime() < end) {
            Thread.sleep(20);
            // Each round sleeps 20 ms of real time but moves the looper 25 ms, so a 30 s wait (at
            // most 1500 rounds) advances the looper at most 37.5 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Runs anything already posted, but held is not checked again, so the result reflects the
        // state before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return held;
    }

    /** Waits (poll) until done holds; fails after 30 s. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", poll(done, 30_000));
    }

    /** Lets background work run for millis, where a test checks that it changes nothing. */
    public static void settle(long millis) throws InterruptedException {
        // The condition never holds, so the whole duration always runs and the result is dropped.
        poll(() -> false, millis);
    }
}
