package tools;

import java.util.Random;

// Shared random source.
public final class Randoms {
    public static final Random RANDOM = new Random();
}
