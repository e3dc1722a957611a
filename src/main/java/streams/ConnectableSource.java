/*
 * A final type with one no-argument connect() method and no state.
 */
package streams;

// A shared source that starts emitting once connected.
public final class ConnectableSource {

    public void connect() {
    }
}
