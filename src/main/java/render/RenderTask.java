/*
 * A single-method, no-argument contract that lambdas or method references can implement.
 */
package render;

// A render step run on its thread.
public interface RenderTask {
    void execute();
}
