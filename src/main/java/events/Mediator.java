/*
 * Immutable holder of one int, fixed at construction.
 */
package events;

// Holds an int setting for the object that mediates with it.
public final class Mediator {
    public final int value;

    public Mediator(int value) {
        this.value = value;
    }
}
