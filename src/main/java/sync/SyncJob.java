/*
 * runJob calls run() directly on the calling thread; a null job throws NullPointerException.
 */
package sync;

/** Work that TaskRunnable kind 17 runs on the main thread. */
public interface SyncJob {
    void run();

    static void runJob(SyncJob job) {
        job.run();
    }
}
