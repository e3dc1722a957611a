/*
 * Pairs the messaging transport's ComponentContainer with its logger; the constructor reads the
 * kind argument but never stores it.
 */
package app.session;

import components.ComponentContainer;

// The in-app messaging transport handed to its event logger.
public final class TransportWrapper {
    public final ComponentContainer transport;

    public TransportWrapper(ComponentContainer transport, int kind) {
        this.transport = transport;
    }
}
