/*
 * A mutable reading whose rates are boxed Numbers, so either may be null.
 */
package speed;

// One network speed reading: receive and transmit rates (bytes/s); done on a test's last reading.
public final class SpeedSample {
    public Number rxBytes, txBytes;
    public boolean done;
}
