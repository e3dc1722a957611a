/*
 * A final type constructed from an EngineComponent and a TaggedValue; it exposes no members.
 */
package pools;

import engine.EngineComponent;
import misc.TaggedValue;

// A pooled job built for an engine component and its value.
public final class PooledHolder {

    public PooledHolder(EngineComponent component, TaggedValue value) {
    }
}
