/*
 * The constructor takes a mode, three parts and a flag, and keeps none of them.
 */
package app.coroutines;

// Coroutine default settings record (mode, three optional parts, a flag) kept by CoroutineDefaults.
public final class CoroutineConfig {
    public CoroutineConfig(int mode, Object first, Object second, Object third, boolean flag) {
    }
}
