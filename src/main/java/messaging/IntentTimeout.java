/*
 * Pairs an Intent with a TaskCompletionSource; setting that source's result or error completes its
 * Task for all listeners.
 */
package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

// A messaging intent being processed and the task finished when it is done or times out.
public final class IntentTimeout {
    public Intent intent;
    public TaskCompletionSource<Void> completionSource;
}
