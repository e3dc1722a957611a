/*
 * Holds a Config flag and a Host whose Behavior applies an int state, optionally animated; config
 * and host stay null until callers set both.
 */
package sheet;

// Pending state change of a sheet: applied when the sheet's config enables it.
public final class SheetStateCallback {
    public Config config;
    public Host host;

    public static final class Config {
        public boolean enabled;
    }

    public static final class Host {
        public Behavior behavior;
    }

    public interface Behavior {
        void applyState(int state, boolean animate);
    }
}
