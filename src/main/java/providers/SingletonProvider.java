/*
 * Memoises source.get() behind a synchronized get(), so concurrent first calls create the value
 * only once.
 */
package providers;

import inject.ValueProvider;

// Wraps a provider so its value is created once and then reused.
public final class SingletonProvider implements ValueProvider, LazyProvider {
    private ValueProvider source;
    private Object value;

    @Override
    public synchronized Object get() {
        // A null result is not cached, so source is asked again on the next call.
        if (value == null) value = source.get();
        return value;
    }
}
