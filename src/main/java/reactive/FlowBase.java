/*
 * One compile-time constant, inlined where it is used and inherited by subclasses.
 */
package reactive;

// Base of reactive sources (RxJava Flowable): the default buffer size.
public abstract class FlowBase {
    public static final int bufferSize = 128;
}
