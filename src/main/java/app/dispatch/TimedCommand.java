/*
 * Base for commands with a reply deadline. start posts timeoutTask on the main looper after
 * timeoutMillis, stop or reset withdraws it, and subclasses react in onTimeout.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import app.ui.callbacks.DispatchRunnable;

public abstract class TimedCommand {
  public int mode;
  public final long timeoutMillis;
  public final Handler handler;
  public final Runnable timeoutTask;

  /**
   * Mode 1 builds the app.dispatch DispatchRunnable with tag 2; any other value uses the
   * app.ui.callbacks one with tag 10.
   */
  public TimedCommand(long timeout, int i) {
    mode = i;
    if (i != 1) {
      timeoutMillis = timeout;
      handler = new Handler(Looper.getMainLooper());
      timeoutTask = new DispatchRunnable(this, 10);
    } else {
      timeoutMillis = timeout;
      handler = new Handler(Looper.getMainLooper());
      timeoutTask = new app.dispatch.DispatchRunnable(this, 2);
    }
  }

  /**
   * Uses a 10000 ms timeout; any argument other than 1 becomes mode 0.
   */
  public TimedCommand(int i) {
    this(10000L, (i == 1 ? 1 : 0));
  }

  public abstract void onTimeout();

  /**
   * Each call posts another copy, while removeCallbacks in stop withdraws every pending post of
   * timeoutTask.
   */
  public final void start() {
    switch (mode) {
      case 0 -> handler.postDelayed(timeoutTask, timeoutMillis);
      default -> handler.postDelayed(timeoutTask, timeoutMillis);
    }
  }

  public final void stop() {
    switch (mode) {
      case 0 -> handler.removeCallbacks(timeoutTask);
      default -> handler.removeCallbacks(timeoutTask);
    }
  }

  /** The reply came: the timeout is stopped (stop, under the name the band's reply handler calls). */
  public final void reset() {
    stop();
  }
}
