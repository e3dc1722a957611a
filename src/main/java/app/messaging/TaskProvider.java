/*
 * compute may throw; callers decide how a failure is reported.
 */
package app.messaging;

// Computes the result of a background task.
public interface TaskProvider {
    Object compute() throws Exception;
}
