/*
 * Flow contract whose collect takes the continuation explicitly as its last argument.
 */
package flow;

import app.coroutines.AbstractContinuation;

// A cold flow (kotlinx Flow): collect is a suspend call.
public interface DataFlow {
    Object collect(Collector collector, AbstractContinuation continuation);
}
