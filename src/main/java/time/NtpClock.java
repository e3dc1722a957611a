/*
 * Sends one SNTP request and turns the server's transmit timestamp into an offset from
 * elapsedRealtime. loadOffset does not touch the static locks, flag or offset, which are public
 * state for callers.
 */
package time;

import android.os.SystemClock;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

// SNTP clock state (media3 SntpClient): offset of NTP time from elapsedRealtime.
public final class NtpClock {
    public static final Object LOADER_LOCK = new Object();
    public static final Object VALUE_LOCK = new Object();
    public static boolean isInitialized;
    public static long offsetMs;

    // Queries time.android.com and returns NTP time minus elapsedRealtime, in ms.
    public static long loadOffset() {
        try (DatagramSocket socket = new DatagramSocket()) {
            // receive blocks at most 10 s; a timeout surfaces as an IOException and so as
            // UncheckedIOException.
            socket.setSoTimeout(10_000);
            byte[] packet = new byte[48];
            packet[0] = 0x1B; // version 3, client mode
            socket.send(new DatagramPacket(packet, 48, InetAddress.getByName("time.android.com"), 123));
            socket.receive(new DatagramPacket(packet, 48));
            ByteBuffer b = ByteBuffer.wrap(packet);
            // Bytes 40 and 44 hold the transmit timestamp's unsigned seconds and fraction; the
            // mask undoes getInt's sign.
            long seconds = b.getInt(40) & 0xFFFFFFFFL, fraction = b.getInt(44) & 0xFFFFFFFFL;
            // Subtracting 2208988800 moves from the 1900 NTP epoch to the 1970 Unix epoch; a
            // fraction of 0x80000000 gives 500 ms.
            long ntpMs = (seconds - 2208988800L) * 1000 + ((fraction * 1000) >>> 32);
            return ntpMs - SystemClock.elapsedRealtime();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
