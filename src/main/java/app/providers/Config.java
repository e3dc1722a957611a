/*
 * Holds three forms of one setting. Nothing here sets them, so a fresh Config reads null for every
 * form.
 */
package app.providers;

// OneSignal-style config model: a value with its initial, current and fallback forms.
public class Config {
    Object initial, current, fallback;

    public static Object initialValue(Config c) { return c.initial; }
    /**
     * The current form wins; while it is null, the initial form is returned.
     */
    public static Object currentValue(Config c) { return c.current != null ? c.current : c.initial; }
    public static Object fallbackValue(Config c) { return c.fallback; }
    public static Config createDefaults() { return new Config(); }
    public static Config createOverrides() { return new Config(); }
    public static Config createSettings() { return new Config(); }
}
