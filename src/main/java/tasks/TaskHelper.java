/*
 * execute simply calls run synchronously on the caller's thread.
 */
package tasks;

// A job posted to the main thread through DispatchRunnable 1.
public abstract class TaskHelper {
    public abstract void run();

    public static void execute(TaskHelper task) {
        task.run();
    }
}
