/*
 * Sends a one-byte battery request and waits for status 10 on its CommandCallback. On that status
 * it stops timing, unregisters and removes the request, then acts on the result flag. A true flag
 * posts a DispatchRunnable for this command to the main looper after 2000 ms, and a false flag
 * passes false and initialCallback to Callbacks.deliver. onTimeout passes false and resultCallback
 * to Callbacks.deliver after the same teardown.
 */
package ble.command;

import android.os.Handler;
import android.os.Looper;
import app.core.model.RcDeviceInfo;
import app.dispatch.DispatchRunnable;
import app.dispatch.TimedCommand;
import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import protocol.CommandStatus;
import session.ActiveRequest;
import ble.CommandCallback;

import java.util.Objects;
import java.util.UUID;

/**
 * Get watch curv battery info handler
 */
public final class GetBatteryCommand extends TimedCommand implements Command {

  public final UUID commandId;

  /**
   * Set once from the constructor argument; the false-status path reports through it.
   */
  public final DataCallback<RcDeviceInfo> initialCallback;

  /**
   * Starts as the same callback as initialCallback but is not final, so it can be replaced;
   * onTimeout reports through it.
   */
  public DataCallback<RcDeviceInfo> resultCallback;

  public final CommandCallback listener;

  public GetBatteryCommand(DataCallback<RcDeviceInfo> dataCallback) {
    super(20000L, 1);
    Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");

    this.initialCallback = dataCallback;
    this.resultCallback = dataCallback;

    this.listener = new CommandCallback() {

      @Override
      public void onStarted() {
      }

      @Override
      public void onStopped() {
      }

      @Override
      public void onWriteStatus(int i) {
      }

      @Override
      public void onPaused() {
      }

      @Override
      public void onResumed() {
      }

      @Override
      public void onCompleted() {
      }

      @Override
      public void onDataResult(boolean z, int i, byte[] bArr) {
      }

      @Override
      public void onStatusChange(boolean z, int i) {
        Logger2.log("WSGetBatteryCommand.class: , Result =" + z + ", Status= " + i, null, 6);
        if (i == 10) {
          stop();
          Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
          // The request is removed before the branch, so both the delayed runnable and the false
          // path run with this command already removed from the manager.
          Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
          if (z) {
            // A Handler on the main Looper runs the runnable on the main thread, and the 2000 ms
            // delay applies only to a true result.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(GetBatteryCommand.this, 3), 2000);
          } else {
            Callbacks.deliver(z, initialCallback);
          }
        }
      }

      @Override
      public void onTimeout() {
      }

      @Override
      public void onDataChanged(int i, int i1, int i2, CommandStatus commandStatus) {
      }
    };

    this.commandId = UUID.randomUUID();
  }

  public final UUID getCommandId() {
    UUID uuid = this.commandId;
    Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
    return uuid;
  }

  /**
   * Repeats the status path's stop and unregister steps but reports false through resultCallback
   * rather than initialCallback, and removes the request last.
   */
  @Override
  public final void onTimeout() {
    Logger2.log("WSGetBatteryCommand.class: , App Time out triggered", null, 6);
    stop();
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").unregisterCallbacks(getCommandId());
    Callbacks.deliver(false, resultCallback);
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").removeRequest(getCommandId());
  }

  @Override
  public final void execute() {
    start();
    Logger2.log("WSGetBatteryCommand.class: CURV Get Battery info get Command", null, 6);
    Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").registerCallback(getCommandId(), listener);
    ActiveRequest sessionHelper = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.").sessionHelper;
    if (sessionHelper != null) {
      sessionHelper.send(new byte[]{-94});
    }
  }

}
