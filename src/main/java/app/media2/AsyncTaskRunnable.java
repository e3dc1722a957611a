package app.media2;

import android.util.Log;

import java.util.concurrent.ThreadPoolExecutor;

public final class AsyncTaskRunnable implements Runnable {
  public final int _case;
  public final BaseTask owner;

  public AsyncTaskRunnable(BaseTask task, int i) {
    this._case = i;
    owner = task;
  }

  @Override
  public final void run() {
    int i = this._case;
    BaseTask owner = this.owner;
    switch (i) {
      case 0:
        owner.onPreExecute();
        ((ThreadPoolExecutor) owner.executor)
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
