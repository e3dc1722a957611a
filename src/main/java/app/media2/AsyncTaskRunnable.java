/*
 * Runs a BaseTask in two stages. Kind 0 calls onPreExecute on the current thread and queues a
 * kind-1 copy on the task's executor. That copy calls doInBackground and posts the result to the
 * task's handler as a kind-0 CallbackRunnable. If it throws, the exception is only logged and no
 * callback is posted.
 */
package app.media2;

import android.util.Log;

public final class AsyncTaskRunnable implements Runnable {
  public final int kind;
  public final BaseTask owner;

  public AsyncTaskRunnable(BaseTask task, int kind) {
    this.kind = kind;
    owner = task;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        owner.onPreExecute();
        owner.executor
            .execute(new AsyncTaskRunnable(owner, 1));
        break;
      default:
        try {
          String result = owner.doInBackground();
          owner.handler().post(
              new CallbackRunnable(0, owner, result));
        }
        catch (Exception ex) {
          Log.e("AsyncTaskExecutor", "Error executing task", ex);
        }
        break;
    }
  }
}
