package app.coroutines;

import m2.j_2;

public abstract class CoroutineDefaults {
    /**
     * Starts null until assigned; defaultConfig is fixed at class load.
     */
    public static j_2 sharedConfig;
    public static final j_2 defaultConfig = new j_2(3, null, null, null, false);
}
