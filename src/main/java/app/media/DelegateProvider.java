/*
 * get reads owner on each call; owner must be set first, or the call throws.
 */
package app.media;

// Provides its owner's delegate.
public final class DelegateProvider implements inject.ValueProvider {
    public TaggedDelegate owner;

    @Override
    public Object get() {
        return owner.actualDelegate;
    }
}
