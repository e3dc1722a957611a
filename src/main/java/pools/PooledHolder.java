package pools;

import engine.EngineComponent;
import misc.TaggedValue;

// A pooled job built for an engine component and its value.
public final class PooledHolder {
    public final EngineComponent component;
    public final TaggedValue value;

    public PooledHolder(EngineComponent component, TaggedValue value) {
        this.component = component;
        this.value = value;
    }
}
