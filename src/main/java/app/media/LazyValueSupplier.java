/*
 * Supplies one of two values chosen by kind: kind 0 builds a new published flowable around the
 * owner, and any other kind returns the owner's delegate as a DisplayBinding.
 */
package app.media;

import java.util.Objects;

import messaging.DisplayBinding;

import streams.ConnectableSource;
import streams.FlowableSource;

import util.MultiHandler;

public final class LazyValueSupplier implements inject.ValueProvider {
    public final int kind;
    public final TaggedDelegate owner;

    public LazyValueSupplier(TaggedDelegate owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                MultiHandler handler = new MultiHandler(this.owner);
                int bufferSize = reactive.FlowBase.bufferSize;
                Objects.requireNonNull(3, "mode is null");
                ConnectableSource source = new FlowableSource(handler, 0).publish();
                // Each call builds and connects a separate source; nothing is shared between
                // calls.
                source.connect();
                return source;
            default:
                return (DisplayBinding) this.owner.actualDelegate;
        }
    }
}
