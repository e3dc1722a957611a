package androidx.fragment.app;

// Outlined helper: rethrows a checked exception unchecked.
public final class p_2 {
    public static void r(Throwable t) {
        throw new RuntimeException(t);
    }
}
