package speed;

// One network speed reading: receive and transmit rates.
public final class SpeedSample {
    public Number rxBytes, txBytes;
}
