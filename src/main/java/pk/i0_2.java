package pk;

/** Outlined throw helpers (Kotlin require / check failures). */
public final class i0_2 {
    public static void f(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void l(String message) {
        throw new IllegalStateException(message);
    }
}
