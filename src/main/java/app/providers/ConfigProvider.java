/*
 * A singleton store named "config" whose supplier is ServiceSupplier kind 3, which calls
 * createConfig and builds a new Config.
 */
package app.providers;

import persistence.SimpleStore;
import persistence.SingletonStore;

public class ConfigProvider extends SingletonStore {

    public ConfigProvider(preferences.PreferenceService passThrough) {
        // Kind 3 routes to createConfig below.
        super(new SimpleStore(new ServiceSupplier(3), "config", passThrough));
    }

    private static Config newConfig() {
        return new Config();
    }

    public static Config createConfig() {
        return newConfig();
    }
}
