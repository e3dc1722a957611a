package m2;

// Coroutine default settings record (mode, three optional parts, a flag) kept by CoroutineDefaults.
public final class j_2 {
    public j_2(int mode, Object first, Object second, Object third, boolean flag) {
    }
}
