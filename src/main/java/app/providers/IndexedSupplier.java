/*
 * A Function0 that returns one of three Config values chosen by a fixed index and read from the
 * owning Config.
 */
package app.providers;

import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {

    public final int index;
    public final Config owner;

    public IndexedSupplier(Config config, int index) {
        this.index = index;
        owner = config;
    }

    @Override
    public final Object invoke() {
        return switch (index) {
            case 0 -> Config.initialValue(owner);
            case 1 -> Config.currentValue(owner);
            // Any index other than 0 or 1, including negatives, falls through to fallbackValue.
            default -> Config.fallbackValue(owner);
        };
    }
}
