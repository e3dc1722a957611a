package flow;

// Receives the values of a flow (kotlinx FlowCollector).
public interface Collector {
}
