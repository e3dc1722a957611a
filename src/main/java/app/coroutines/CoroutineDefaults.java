/*
 * Holds a mutable shared CoroutineConfig slot and a fixed default config.
 */
package app.coroutines;

public abstract class CoroutineDefaults {
    public static CoroutineConfig sharedConfig;
    public static final CoroutineConfig defaultConfig = new CoroutineConfig(3, null, null, null, false);
}
