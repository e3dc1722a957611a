/*
 * Pairs a target collector with an int kind. Both fields are final, and no forwarding logic lives
 * in this class itself.
 */
package flow;

// A collector that forwards to another one; kind picks the forwarding rule.
public final class CollectorWrapper implements Collector {
    public final Collector target;
    public final int kind;

    public CollectorWrapper(Collector target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
