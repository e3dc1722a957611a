/*
 * A named store constructed from a Kotlin Function0 factory, a name and a preference service.
 */
package persistence;

import kotlin.jvm.functions.Function0;

// OneSignal-style named model store whose models come from the factory.
public class SimpleStore {
    public SimpleStore(Function0 factory, String name, preferences.PreferenceService prefs) {
    }
}
