/*
 * A static volatile flag: complete() sets it for all threads, and no method here resets it.
 */
package network;

// Completion flag of the pending request a progress bar stands for.
public final class Request {
    public static volatile boolean completed;

    public static void complete() {
        completed = true;
    }
}
