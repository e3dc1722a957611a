/*
 * Holds an untyped report that payload returns unchanged; it is null until set.
 */
package client;

// State of a speed-test transfer (jspeedtest SpeedTestTask): the report listeners get when it ends.
public class SpeedTestState {
    public Object report;

    public Object payload() {
        return report;
    }
}
