package app.media;

// Provides its owner's delegate.
public final class DelegateProvider implements inject.ValueProvider {
    public final TaggedDelegate owner;

    public DelegateProvider(TaggedDelegate owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        return owner.actualDelegate;
    }
}
